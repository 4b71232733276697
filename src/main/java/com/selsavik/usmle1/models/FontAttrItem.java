package com.selsavik.usmle1.models;

/**
 Data class - font attributes of a title, a detail text and an image
 */
public class FontAttrItem {

    public FontAttr fontAttrTitle;   // the title text font attribute
    public FontAttr fontAttrDetail;  // the detail text font attribute
    public FontAttr FontAttrImg;   // the image attribute

    /**
     * All three attributes stay null; set them before calling isEmpty.
     */
    public FontAttrItem() {
    }

    public boolean isEmpty() {
        // Each attribute's own isEmpty is called, so a null attribute throws NullPointerException.
        // The first empty attribute ends the check.
        return (fontAttrTitle.isEmpty() || fontAttrDetail.isEmpty() || FontAttrImg.isEmpty()) ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttrItem{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", FontAttrImg=" + FontAttrImg +
                '}';
    }

    public FontAttrItem(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrImg) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.FontAttrImg = fontAttrImg;
    }
}
