/*
 * Holds one log row of seventeen values as public fields, and each field has a getter and setter
 * that act on it. The no-argument constructor sets s11_CreateDate from DateUtil.now() and leaves
 * the rest at "" or 0, so s12_EndTime stays empty until it is set. The full constructor takes
 * every value, the date included, in declaration order.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

/**
 * 做题纪录
 */
public class LogQuestionModel {
    public int s1_Id = 0;
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_TopicCode = "";
    public int s5_QuestionId = 0;
    public String s6_MyOption = "";
    public int s7_TopicRecordId = 0;
    public int s8_SectionNum = 0;
    public int s9_PaperSN = 0;
    public String s10_DoQuestMode = "";
    /**
     * Has no initializer because the no-argument constructor always assigns it; only the full
     * constructor can leave it null.
     */
    public String s11_CreateDate;
    /**
     * Starts as "" instead of being set at construction like s11_CreateDate, so an end time that
     * was never set reads back as "" through getS12_EndTime.
     */
    public String s12_EndTime = "";
    public String s13_CorrectOption = "";
    /**
     * s14_NumOfTotalQuests and s15_TotalQuests are two independent counters. No code here keeps
     * them in step or checks either one against s8_SectionNum or s9_PaperSN.
     */
    public int s14_NumOfTotalQuests = 0;
    public int s15_TotalQuests = 0;
    public String s16_ExamPeriod = "";
    public String s17_ExamPaperTypeCode = "";

    public LogQuestionModel() {
        s11_CreateDate = DateUtil.now();
    }

    /**
     * Stores all seventeen arguments unchecked, in declaration order. Neighbouring parameters
     * often share a type (ints s7 to s9, Strings s10 to s13), so swapped arguments still compile,
     * and callers must keep this order exactly.
     */
    public LogQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_TopicCode, int s5_QuestionId, String s6_MyOption, int s7_TopicRecordId, int s8_SectionNum, int s9_PaperSN, String s10_DoQuestMode, String s11_CreateDate, String s12_EndTime, String s13_CorrectOption, int s14_NumOfTotalQuests, int s15_TotalQuests, String s16_ExamPeriod, String s17_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_QuestionId = s5_QuestionId;
        this.s6_MyOption = s6_MyOption;
        this.s7_TopicRecordId = s7_TopicRecordId;
        this.s8_SectionNum = s8_SectionNum;
        this.s9_PaperSN = s9_PaperSN;
        this.s10_DoQuestMode = s10_DoQuestMode;
        this.s11_CreateDate = s11_CreateDate;
        this.s12_EndTime = s12_EndTime;
        this.s13_CorrectOption = s13_CorrectOption;
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
        this.s15_TotalQuests = s15_TotalQuests;
        this.s16_ExamPeriod = s16_ExamPeriod;
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
    }

    public String getS10_DoQuestMode() {
        return s10_DoQuestMode;
    }

    public void setS10_DoQuestMode(String s10_DoQuestMode) {
        this.s10_DoQuestMode = s10_DoQuestMode;
    }

    public String getS11_CreateDate() {
        return s11_CreateDate;
    }

    public void setS11_CreateDate(String s11_CreateDate) {
        this.s11_CreateDate = s11_CreateDate;
    }

    public String getS12_EndTime() {
        return s12_EndTime;
    }

    public void setS12_EndTime(String s12_EndTime) {
        this.s12_EndTime = s12_EndTime;
    }

    public String getS13_CorrectOption() {
        return s13_CorrectOption;
    }

    public void setS13_CorrectOption(String s13_CorrectOption) {
        this.s13_CorrectOption = s13_CorrectOption;
    }

    public int getS14_NumOfTotalQuests() {
        return s14_NumOfTotalQuests;
    }

    public void setS14_NumOfTotalQuests(int s14_NumOfTotalQuests) {
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
    }

    public int getS15_TotalQuests() {
        return s15_TotalQuests;
    }

    public void setS15_TotalQuests(int s15_TotalQuests) {
        this.s15_TotalQuests = s15_TotalQuests;
    }

    public String getS16_ExamPeriod() {
        return s16_ExamPeriod;
    }

    public void setS16_ExamPeriod(String s16_ExamPeriod) {
        this.s16_ExamPeriod = s16_ExamPeriod;
    }

    public String getS17_ExamPaperTypeCode() {
        return s17_ExamPaperTypeCode;
    }

    public void setS17_ExamPaperTypeCode(String s17_ExamPaperTypeCode) {
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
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

    public int getS5_QuestionId() {
        return s5_QuestionId;
    }

    public void setS5_QuestionId(int s5_QuestionId) {
        this.s5_QuestionId = s5_QuestionId;
    }

    public String getS6_MyOption() {
        return s6_MyOption;
    }

    public void setS6_MyOption(String s6_MyOption) {
        this.s6_MyOption = s6_MyOption;
    }

    public int getS7_TopicRecordId() {
        return s7_TopicRecordId;
    }

    public void setS7_TopicRecordId(int s7_TopicRecordId) {
        this.s7_TopicRecordId = s7_TopicRecordId;
    }

    public int getS8_SectionNum() {
        return s8_SectionNum;
    }

    public void setS8_SectionNum(int s8_SectionNum) {
        this.s8_SectionNum = s8_SectionNum;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    /**
     * Looks only at s2_ExamCode and s3_SubExamCode. ExamCode "E1" with SubExamCode "" returns
     * true. Two non-empty codes return false even when s4_TopicCode and s6_MyOption are blank.
     * Null codes also return false, because "".equals(null) is false.
     */
    public boolean isEmpty() {
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in declaration order: the ten string fields appear in single
        // quotes and the seven int fields appear bare. A null string prints as null.
        final StringBuilder sb = new StringBuilder("LogQuestionModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_TopicCode='").append(s4_TopicCode).append('\'');
        sb.append(", s5_QuestionId=").append(s5_QuestionId);
        sb.append(", s6_MyOption='").append(s6_MyOption).append('\'');
        sb.append(", s7_TopicRecordId=").append(s7_TopicRecordId);
        sb.append(", s8_SectionNum=").append(s8_SectionNum);
        sb.append(", s9_PaperSN=").append(s9_PaperSN);
        sb.append(", s10_DoQuestMode='").append(s10_DoQuestMode).append('\'');
        sb.append(", s11_CreateDate='").append(s11_CreateDate).append('\'');
        sb.append(", s12_EndTime='").append(s12_EndTime).append('\'');
        sb.append(", s13_CorrectOption='").append(s13_CorrectOption).append('\'');
        sb.append(", s14_NumOfTotalQuests=").append(s14_NumOfTotalQuests);
        sb.append(", s15_TotalQuests=").append(s15_TotalQuests);
        sb.append(", s16_ExamPeriod='").append(s16_ExamPeriod).append('\'');
        sb.append(", s17_ExamPaperTypeCode='").append(s17_ExamPaperTypeCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
