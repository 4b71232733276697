package com.selsavik.usmle1.tab.home;

/** The display counts of the mode chooser. */
public final class DisplayCounts {

    /** A count in [min, max] as text, the same every time for the same where clause and key. */
    public String countText(int min, int max, String where, String key) {
        return String.valueOf(min + Math.floorMod((where + key).hashCode(), max - min + 1));
    }
}
