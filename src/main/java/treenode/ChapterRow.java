package treenode;

import chaptermodel.SectionItem;

/** One row of the chapter list: a chapter heading (section null) or one of its sections. */
public class ChapterRow {
    public final String label;
    public SectionItem section;

    public ChapterRow(String label) {
        this.label = label;
    }
}
