/*
 * Holds a question's id together with its exam code, sub-exam code, exam period and paper type
 * code. These values are reachable both as public fields and through getters and setters. The
 * no-argument constructor starts the id at 0 and every code at empty text. The five-argument
 * constructor stores its arguments without checking them, so null codes pass straight through.
 */
package com.selsavik.usmle1.models;

/**
 Data class - paper index information of a question
 */
public class PartQuestModel   {

    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;

    public PartQuestModel() {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamPeriod = "";
        s5_ExamPaperTypeCode = "";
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

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    /**
     Determine whether the index data is incomplete
     - Returns: true - exam code or sub exam code is empty; false - normal
     */
    public boolean isEmpty() {
        // Reports the data as incomplete when the exam or sub-exam code is "". The id, period and
        // type code are not checked. A null code is not treated as empty, so for example (5, null,
        // "A1", "", "") gives false.
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode));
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

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    @Override
    public String toString() {
        // Quotes every string field, so an empty code prints as '' and a null one as 'null'; the
        // id is printed unquoted.
        return "PartQuestModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }

    public PartQuestModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }
}
