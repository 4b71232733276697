package com.selsavik.usmle1.models;

/**
 Data class a group of text font attribute information
 */
public class FontAttrInfo  {

    /**
     * Each attribute starts as its own default FontAttr, so a group built with the no-argument
     * constructor is not empty.
     */
    public FontAttr fontAttrTitle = new FontAttr();   //the title text font attribute
    public FontAttr fontAttrDetail = new FontAttr();  //the detail text font attribute
    public FontAttr fontAttrContent = new FontAttr(); //the content text font attribute
    public FontAttr fontAttrDate = new FontAttr();    //the date text font attribute
    public FontAttr fontAttrVisit = new FontAttr();  //the visit text font attribute

    public FontAttrInfo() {
    }

    public FontAttrInfo(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrContent, FontAttr fontAttrDate, FontAttr fontAttrVisit) {
        // The given references are stored, so the caller and this group share the same FontAttr
        // objects.
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.fontAttrContent = fontAttrContent;
        this.fontAttrDate = fontAttrDate;
        this.fontAttrVisit = fontAttrVisit;
    }

    public boolean isEmpty() {
        boolean result = false;

        // Only null references count here. A FontAttr that is itself empty, such as one with size
        // 0, still leaves the result false.
        if (fontAttrTitle == null || fontAttrDetail == null || fontAttrContent == null || fontAttrDate == null || fontAttrVisit == null) {
            result = true;
        }

        return result;
    }

    @Override
    public String toString() {
        return "FontAttrInfo{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", fontAttrContent=" + fontAttrContent +
                ", fontAttrDate=" + fontAttrDate +
                ", fontAttrVisit=" + fontAttrVisit +
                '}';
    }
}
