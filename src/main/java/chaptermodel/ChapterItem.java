package chaptermodel;

import java.util.ArrayList;
import java.util.List;

/** A top-level Catalog entry of ChapterAct with its sections. */
public class ChapterItem {
    public final int sectionNum;
    public final String sectionName;
    public final List<SectionItem> sections;

    public ChapterItem(int sectionNum, String sectionName, ArrayList<SectionItem> sections) {
        this.sectionNum = sectionNum;
        this.sectionName = sectionName;
        this.sections = sections;
    }
}
