package com.selsavik.usmle1.models;

/**
 * A width and height, as the picture size of a search result.
 */
public class CGSize {
    public float width;
    public float height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "CGSize{" + width + ", " + height + "}";
    }
}
