/*
 * Record tying a question id to an exam code and a sub-exam code, with a creation timestamp and an
 * integer practiced value. The default constructor fills the timestamp from DateUtil.now() and
 * leaves the other fields empty or zero. The full constructor takes all six values as given.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class CollectModel {
    public int    s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int    s4_QuestionId;
    public String s5_CreateDate;
    public int    s6_HasPracticed;

    public CollectModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        // Taken once at construction; setS5_CreateDate can overwrite it later.
        this.s5_CreateDate = DateUtil.now();
        // Starts at 0; the setter and constructor accept any int, so nothing here limits it to 0
        // or 1.
        this.s6_HasPracticed = 0;
    }

    /**
     * Argument order matches the field order s1 to s6.
     */
    public CollectModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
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

    /**
     * Empty when either code is the empty string. A question id of 0 on its own does not make it
     * empty, and null codes also return false.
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

    @Override
    public String toString() {
        return "CollectModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                '}';
    }
}
