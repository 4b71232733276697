/*
 * Record of a catalog entry: an id, exam and sub-exam codes, a section number, a parent section
 * number, a section name and an integer lock value. Fields are public and mirrored by getters and
 * setters that do no validation. The default constructor sets the strings to empty and the numbers
 * to zero, so a new instance reports isEmpty() as true.
 */
package com.selsavik.usmle1.models.tbmodel;

public class CatalogModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int s4_SectionNum;
    /**
     * Defaults to 0, the same as the section number's default; nothing in this class relates the
     * two values.
     */
    public int s5_ParentSectionNum;
    public String s6_SectionName;
    public int s7_Lock;

    public CatalogModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_SectionNum = 0;
        this.s5_ParentSectionNum = 0;
        this.s6_SectionName = "";
        this.s7_Lock = 0;
    }

    /**
     * Copies each argument in parameter order, s1 to s7, with no checks.
     */
    public CatalogModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_SectionNum, int s5_ParentSectionNum, String s6_SectionName, int s7_Lock) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_SectionNum = s4_SectionNum;
        this.s5_ParentSectionNum = s5_ParentSectionNum;
        this.s6_SectionName = s6_SectionName;
        this.s7_Lock = s7_Lock;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public int getS4_SectionNum() {
        return s4_SectionNum;
    }

    public int getS5_ParentSectionNum() {
        return s5_ParentSectionNum;
    }

    public String getS6_SectionName() {
        return s6_SectionName;
    }

    public int getS7_Lock() {
        return s7_Lock;
    }

    /**
     * True when either code is the empty string; the section number, name and lock are not
     * checked. A null code does not count as empty, since equals runs on the literal.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)  );
    }
    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public void setS4_SectionNum(int s4_SectionNum) {
        this.s4_SectionNum = s4_SectionNum;
    }

    public void setS5_ParentSectionNum(int s5_ParentSectionNum) {
        this.s5_ParentSectionNum = s5_ParentSectionNum;
    }

    public void setS6_SectionName(String s6_SectionName) {
        this.s6_SectionName = s6_SectionName;
    }

    public void setS7_Lock(int s7_Lock) {
        this.s7_Lock = s7_Lock;
    }

    @Override
    public String toString() {
        // s7_Lock is an int but is printed inside quotes, so a lock of 1 appears as s7_Lock='1'.
        return "CatalogModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_SectionNum=" + s4_SectionNum +
                ", s5_ParentSectionNum=" + s5_ParentSectionNum +
                ", s6_SectionName='" + s6_SectionName + '\'' +
                ", s7_Lock='" + s7_Lock + '\'' +
                '}';
    }
}
