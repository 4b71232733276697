package com.selsavik.usmle1.models;

/**
 * A range of a text, from start (included) to end (excluded).
 */
public class NSRange {
    private final int start;
    private final int end;

    public NSRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "NSRange{" + start + ", " + end + "}";
    }
}
