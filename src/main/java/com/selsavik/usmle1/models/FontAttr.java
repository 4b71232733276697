package com.selsavik.usmle1.models;

/**
 Data class single text font attribute
 */
public class FontAttr {

    public float size = 16.0f; //the text font size
    public String color = "#ffffff"; //the text font color, default is white

    /**
     To determine whether the font attribute is not set
     - Returns: true - the font style is not set; false - normal
     */
    public boolean isEmpty() {
        // size must be exactly 0, so a negative size counts as set, and a null color counts as
        // set. The defaults keep a fresh instance non-empty.
        return (size == 0 || "".equals(color)) ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttr{" +
                "size=" + size +
                ", color='" + color + '\'' +
                '}';
    }

    public FontAttr() {
    }

    public FontAttr(float size, String color) {
        this.size = size;
        this.color = color;
    }
}
