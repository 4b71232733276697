/*
 * Record holding an id, an exam code, a sub-exam code, an exam name and a sub-exam name, with
 * public fields, plain getters and setters, and empty-string defaults. A freshly built instance is
 * empty by isEmpty(), because all four strings start blank.
 */
package com.selsavik.usmle1.models.tbmodel;

public class ExamModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamName;
    public String s5_SubExamName;

    public ExamModel() {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamName = "";
        s5_SubExamName = "";
    }

    /**
     * Stores the five values in field order without checks.
     */
    public ExamModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamName, String s5_SubExamName) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamName = s4_ExamName;
        this.s5_SubExamName = s5_SubExamName;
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

    public String getS4_ExamName() {
        return s4_ExamName;
    }

    public String getS5_SubExamName() {
        return s5_SubExamName;
    }

    /**
     * Stricter than a codes-only test: all four strings must be non-empty. An instance with both
     * codes set but a blank name still counts as empty. Null strings are not treated as empty.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode) || "".equals(this.s4_ExamName) || "".equals(this.s5_SubExamName));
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

    public void setS4_ExamName(String s4_ExamName) {
        this.s4_ExamName = s4_ExamName;
    }

    public void setS5_SubExamName(String s5_SubExamName) {
        this.s5_SubExamName = s5_SubExamName;
    }

    @Override
    public String toString() {
        return "ExamModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamName='" + s4_ExamName + '\'' +
                ", s5_SubExamName='" + s5_SubExamName + '\'' +
                '}';
    }
}
