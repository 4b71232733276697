/*
 * Holds the outcome of a string search: the result text, an optional Android Drawable with a size,
 * and two ranges labelled as left and right flags. The fields are private and are reached only
 * through getters and setters, which store and return the very objects passed in.
 */
package com.selsavik.usmle1.models;

import android.graphics.drawable.Drawable;

public class SearchStrResultModel {

    private String result = "";
    /**
     * Unlike the other fields, the image starts as null, so callers of getResultUIImg must allow
     * for there being no image.
     */
    private Drawable resultUIImg;
    private CGSize sizeResultUIImg = new CGSize(0, 0);
    /**
     * Both ranges are built as NSRange(0, 0) and the size as CGSize(0, 0); each setter replaces
     * the whole object rather than changing the existing one.
     */
    private NSRange rangeFlagL = new NSRange(0, 0);
    private NSRange rangeFlagR = new NSRange(0, 0);

    public SearchStrResultModel() {
    }

    public NSRange getRangeFlagL() {
        return rangeFlagL;
    }

    public NSRange getRangeFlagR() {
        return rangeFlagR;
    }

    public String getResult() {
        return result;
    }

    public Drawable getResultUIImg() {
        return resultUIImg;
    }

    public CGSize getSizeResultUIImg() {
        return sizeResultUIImg;
    }

    public void setRangeFlagL(NSRange rangeFlagL) {
        this.rangeFlagL = rangeFlagL;
    }

    public void setRangeFlagR(NSRange rangeFlagR) {
        this.rangeFlagR = rangeFlagR;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultUIImg(Drawable resultUIImg) {
        this.resultUIImg = resultUIImg;
    }

    public void setSizeResultUIImg(CGSize sizeResultUIImg) {
        this.sizeResultUIImg = sizeResultUIImg;
    }

    @Override
    public String toString() {
        return "SearchStrResultModel{" +
                "result='" + result + '\'' +
                ", resultUIImg=" + resultUIImg +
                ", sizeResultUIImg=" + sizeResultUIImg +
                ", rangeFlagL=" + rangeFlagL +
                ", rangeFlagR=" + rangeFlagR +
                '}';
    }
}
