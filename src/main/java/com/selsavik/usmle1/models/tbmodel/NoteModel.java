/*
 * Holds a seven-value record as public fields, and each field has a getter and setter over it. The
 * no-argument constructor sets s5_CreateDate from DateUtil.now() and leaves the rest at "" or 0;
 * the full constructor takes every value as given. isEmpty tests only the two exam codes, and
 * toString prints every field in declaration order.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class NoteModel {
    public int s1_Id=0;
    public String s2_ExamCode="";
    public String s3_SubExamCode="";
    public int s4_QuestionId=0;
    public String s5_CreateDate;
    /**
     * Stored as an int rather than a boolean, and it starts at 0. Nothing here limits it to 0 and
     * 1, so any int the setter or constructor receives is kept.
     */
    public int s6_HasPracticed=0;
    public String s7_Content="";

    public NoteModel() {
        s5_CreateDate = DateUtil.now();
    }

    /**
     * The parameters follow field order. s4_QuestionId and s6_HasPracticed are both int, so a
     * caller can swap them without a compile error.
     */
    public NoteModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, String s7_Content) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Content = s7_Content;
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

    public int getS4_QuestionId() {
        return s4_QuestionId;
    }

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public int getS6_HasPracticed() {
        return s6_HasPracticed;
    }

    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    public String getS7_Content() {
        return s7_Content;
    }

    public void setS7_Content(String s7_Content) {
        this.s7_Content = s7_Content;
    }

    /**
     * A note with empty s7_Content and s4_QuestionId 0 still counts as non-empty once both exam
     * codes are non-empty strings. Only "" in either code makes this true.
     */
    public boolean isEmpty() {
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NoteModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_QuestionId=").append(s4_QuestionId);
        sb.append(", s5_CreateDate='").append(s5_CreateDate).append('\'');
        sb.append(", s6_HasPracticed=").append(s6_HasPracticed);
        sb.append(", s7_Content='").append(s7_Content).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
