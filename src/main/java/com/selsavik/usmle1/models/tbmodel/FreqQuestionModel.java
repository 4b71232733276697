/*
 * Record of a question id under an exam and sub-exam code, with a creation timestamp, a practiced
 * value and an integer rate. It holds the same first six fields as CollectModel plus s7_Rate. The
 * default constructor stamps the time with DateUtil.now() and zeroes the rate, and the full
 * constructor takes all seven values as given.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class FreqQuestionModel {
    public int    s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int    s4_QuestionId;
    public String s5_CreateDate;
    public int    s6_HasPracticed;
    /**
     * Starts at 0. Only the full constructor and setS7_Rate change it, and neither enforces a
     * range, so negative values are stored as-is.
     */
    public int    s7_Rate;

    public FreqQuestionModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        // Evaluated per construction, so two default instances made at different times carry
        // different dates.
        this.s5_CreateDate = DateUtil.now();
        this.s6_HasPracticed = 0;
        this.s7_Rate = 0;
    }

    /**
     * Stores the seven values in field order, s1 to s7, without checks.
     */
    public FreqQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, int s7_Rate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Rate = s7_Rate;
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

    public int getS4_QuestionId() {
        return s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public int getS6_HasPracticed() {
        return s6_HasPracticed;
    }

    public int getS7_Rate() {
        return s7_Rate;
    }

    /**
     * Only the two codes decide emptiness; rate, question id and practiced value are ignored. Null
     * codes return false because equals runs on the literal.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode) );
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

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    public void setS7_Rate(int s7_Rate) {
        this.s7_Rate = s7_Rate;
    }

    @Override
    public String toString() {
        return "FreqQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Rate=" + s7_Rate +
                '}';
    }
}
