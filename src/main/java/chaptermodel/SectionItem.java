package chaptermodel;

/** A section of a ChapterAct chapter: its Catalog number, question count and name. */
public class SectionItem {
    public final int sectionNum;
    public final int questionCount;
    public final String sectionName;

    public SectionItem(int sectionNum, int questionCount, String sectionName) {
        this.sectionNum = sectionNum;
        this.questionCount = questionCount;
        this.sectionName = sectionName;
    }
}
