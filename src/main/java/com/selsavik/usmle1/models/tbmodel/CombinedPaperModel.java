/*
 * Record holding nine values: an id, exam and sub-exam codes, an exam period, a paper type code, a
 * question id, a creation timestamp, a practiced value and a paper serial number. Fields are
 * public, with matching getters and setters that each touch a single field. The no-arg constructor
 * stamps the creation time through DateUtil.now() and empties or zeroes the rest. The
 * nine-argument constructor stores its inputs unchanged.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class CombinedPaperModel {
    public int    s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;
    public int    s6_QuestionId;
    public String s7_CreateDate;
    public int    s8_HasPracticed;
    public int    s9_PaperSN;

    public CombinedPaperModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
        this.s6_QuestionId = 0;
        // A default instance gets its construction time here rather than an empty string.
        this.s7_CreateDate = DateUtil.now();
        this.s8_HasPracticed = 0;
        // Starts at 0; nothing in this class advances it.
        this.s9_PaperSN = 0;
    }

    /**
     * Parameters follow the field order s1 to s9. Period and paper type code are adjacent Strings,
     * so swapping them still compiles and silently stores them in the wrong fields.
     */
    public CombinedPaperModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_QuestionId, String s7_CreateDate, int s8_HasPracticed, int s9_PaperSN) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_QuestionId = s6_QuestionId;
        this.s7_CreateDate = s7_CreateDate;
        this.s8_HasPracticed = s8_HasPracticed;
        this.s9_PaperSN = s9_PaperSN;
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

    public int getS6_QuestionId() {
        return s6_QuestionId;
    }

    public String getS7_CreateDate() {
        return s7_CreateDate;
    }

    public int getS8_HasPracticed() {
        return s8_HasPracticed;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    /**
     * Checks only the two codes, so period, type code, question id and serial number may be empty
     * or zero on a non-empty instance. For example, codes "A" and "B" with an empty period give
     * false.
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

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public void setS6_QuestionId(int s6_QuestionId) {
        this.s6_QuestionId = s6_QuestionId;
    }

    public void setS7_CreateDate(String s7_CreateDate) {
        this.s7_CreateDate = s7_CreateDate;
    }

    public void setS8_HasPracticed(int s8_HasPracticed) {
        this.s8_HasPracticed = s8_HasPracticed;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    @Override
    public String toString() {
        return "CombinedPaperModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_QuestionId=" + s6_QuestionId +
                ", s7_CreateDate='" + s7_CreateDate + '\'' +
                ", s8_HasPracticed=" + s8_HasPracticed +
                ", s9_PaperSN=" + s9_PaperSN +
                '}';
    }
}
