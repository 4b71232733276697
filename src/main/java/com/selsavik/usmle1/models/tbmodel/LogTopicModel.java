/*
 * Holds a five-value record as public fields, and each field has a getter and setter over it. The
 * no-argument constructor sets s5_CreateDate from DateUtil.now(), while the full constructor
 * stores its arguments, the date included, as given.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class LogTopicModel {
    public int s1_Id=0;
    public String s2_ExamCode="";
    public String s3_SubExamCode="";
    public String s4_TopicCode="";
    public String s5_CreateDate;

    public LogTopicModel() {
        s5_CreateDate = DateUtil.now();
    }

    public LogTopicModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_TopicCode, String s5_CreateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_CreateDate = s5_CreateDate;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String getS4_TopicCode() {
        return s4_TopicCode;
    }

    public void setS4_TopicCode(String s4_TopicCode) {
        this.s4_TopicCode = s4_TopicCode;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    /**
     * Checks only the exam codes, so a record with s4_TopicCode "" still counts as non-empty when
     * both codes are set. Null codes also count as non-empty.
     */
    public boolean isEmpty() {
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, with strings in quotes. A fresh no-argument
        // instance prints s1_Id=0 and two empty quoted codes and topic code, then the date it was
        // given at construction.
        final StringBuilder sb = new StringBuilder("LogTopicModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_TopicCode='").append(s4_TopicCode).append('\'');
        sb.append(", s5_CreateDate='").append(s5_CreateDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
