/*
 * Holds one directory-paper item: a sub-exam code and name, a title, a detail text and an image
 * name. The no-argument constructor sets all five to empty text, while the five-argument one
 * stores its arguments without checking them.
 */
package com.selsavik.usmle1.models;

/**
 Data class table_dirpaper data-item
 */
public class DirPaperModel  {

    public String  subExamCode;
    public String subExamName;
    public String  title;
    public String detail;
    public String img;

    public DirPaperModel() {
        this.subExamCode = "";
        this.subExamName = "";
        this.title = "";
        this.detail = "";
        this.img = "";
    }

    public DirPaperModel(String subExamCode, String subExamName, String title, String detail, String img) {
        this.subExamCode = subExamCode;
        this.subExamName = subExamName;
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    /**
     * Determine whether the item is unset
     *
     * @return true - code, title, detail and image are all empty; false - otherwise
     */
    public boolean isEmpty() {
        // True only when the code, title, detail and image are all ""; subExamName is ignored. Any
        // null among the four checked fields makes the result false, even if the others are empty.
        return ("".equals(subExamCode) && "".equals(title) && "".equals(detail) && "".equals(img)) ? true : false;
    }

    @Override
    public String toString() {
        return "DirPaperModel{" +
                "subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
