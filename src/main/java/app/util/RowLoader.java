package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a tab-separated data file read from the data server (TopicDispatcher kind 18);
 * loaded is true once the whole file was read.
 */
public final class RowLoader {
    public boolean loaded;
    public final List<String[]> rows = new ArrayList<>();
}
