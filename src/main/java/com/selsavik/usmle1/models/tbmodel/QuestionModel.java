/*
 * Holds one exam question as a mutable record: exam and sub-exam codes, period and paper type,
 * section and question numbers, a type code, the stem, options A to E plus an X option each with a
 * description, the correct-answer value, an analysis and a note. Every field is public and also
 * has a plain getter and setter, so callers can read or write either way with no validation in
 * between. Fields start as "" or 0 unless the full constructor supplies values. isEmpty looks only
 * at the two exam codes, and toString prints every field in declaration order.
 */
package com.selsavik.usmle1.models.tbmodel;

/**
 * Description : 题目数据实体模型
 *                  s1_Id-------编号
 *                  s2_ExamCode-------考试编号
 *                  s3_SubExamCode-------考试科目编号
 *                  s4_ExamPeriod------- 试卷年份
 *                  s5_ExamPaperTypeCode------- 试卷类型
 *                  s6_SectionNum-------题目归属的大题编号
 *                  s7_QuestionNum-------题目编号
 *                  s8_QuestionTypeCode-------题目类型编号
 *                  s9_Question-------题干
 *                  s10_OptionA-------选项A
 *                  s11_OptionA_Desc-------选项A的描述
 *                  s12_OptionB-------选项B
 *                  s13_OptionB_Desc-------选项B的描述
 *                  s14_OptionC-------选项C
 *                  s15_OptionC_Desc-------选项C的描述
 *                  s16_OptionD-------选项D
 *                  s17_OptionD_Desc-------选项D的描述
 *                  s18_CorrectOption-------正确答案值
 *                  s19_Analysis-------题目解析
 *                  s20_OptionE-------选项E
 *                  s21_OptionE_Desc-------选项E的描述
 *                  s22_Note-------试题注释
 *                  s23_OptionX-------不定项选项
 *                  s24_OptionX_Desc-------不定项选项的描述
 *
 */
public class QuestionModel {
    /**
     * s1_Id defaults to 0, and nothing in this class assigns any other id. A nonzero id only comes
     * from the full constructor, the setter or a direct write.
     */
    public int s1_Id = 0;
    /**
     * dataFlag is second in declaration order, in the constructor's parameters and in the toString
     * output, between s1_Id and s2_ExamCode. Positional callers of the 25-argument constructor
     * must pass it in that slot.
     */
    public String dataFlag = "";
    /**
     * Every String field starts as the empty string rather than null, and that is the value
     * isEmpty compares against. The setters and the full constructor accept null and store it as
     * given.
     */
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_ExamPeriod = "";
    public String s5_ExamPaperTypeCode = "";
    /**
     * Section and question numbers default to 0 and accept any int, negatives included. Nothing
     * here keeps question numbers unique within a section.
     */
    public int s6_SectionNum = 0;
    public int s7_QuestionNum = 0;
    public String s8_QuestionTypeCode = "";
    public String s9_Question = "";
    public String s10_OptionA = "";
    public String s11_OptionA_Desc = "";
    public String s12_OptionB = "";
    public String s13_OptionB_Desc = "";
    public String s14_OptionC = "";
    public String s15_OptionC_Desc = "";
    public String s16_OptionD = "";
    public String s17_OptionD_Desc = "";
    /**
     * s18_CorrectOption is a free String, and nothing here checks it against any of the option
     * fields.
     */
    public String s18_CorrectOption = "";
    public String s19_Analysis = "";
    public String s20_OptionE = "";
    public String s21_OptionE_Desc = "";
    public String s22_Note = "";
    public String s23_OptionX = "";
    public String s24_OptionX_Desc = "";

    /**
     * Leaves every field at its declared default, so isEmpty returns true until both exam codes
     * are set to non-empty values.
     */
    public QuestionModel() {
    }

    /**
     * Copies each argument into the field of the same name, in declaration order, without checking
     * any of them. Passing null for s2_ExamCode gives a record whose isEmpty returns false,
     * because "".equals(null) is false.
     */
    public QuestionModel(int s1_Id, String dataFlag, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_SectionNum, int s7_QuestionNum, String s8_QuestionTypeCode, String s9_Question, String s10_OptionA, String s11_OptionA_Desc, String s12_OptionB, String s13_OptionB_Desc, String s14_OptionC, String s15_OptionC_Desc, String s16_OptionD, String s17_OptionD_Desc, String s18_CorrectOption, String s19_Analysis, String s20_OptionE, String s21_OptionE_Desc, String s22_Note, String s23_OptionX, String s24_OptionX_Desc) {
        this.s1_Id = s1_Id;
        this.dataFlag = dataFlag;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_SectionNum = s6_SectionNum;
        this.s7_QuestionNum = s7_QuestionNum;
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
        this.s9_Question = s9_Question;
        this.s10_OptionA = s10_OptionA;
        this.s11_OptionA_Desc = s11_OptionA_Desc;
        this.s12_OptionB = s12_OptionB;
        this.s13_OptionB_Desc = s13_OptionB_Desc;
        this.s14_OptionC = s14_OptionC;
        this.s15_OptionC_Desc = s15_OptionC_Desc;
        this.s16_OptionD = s16_OptionD;
        this.s17_OptionD_Desc = s17_OptionD_Desc;
        this.s18_CorrectOption = s18_CorrectOption;
        this.s19_Analysis = s19_Analysis;
        this.s20_OptionE = s20_OptionE;
        this.s21_OptionE_Desc = s21_OptionE_Desc;
        this.s22_Note = s22_Note;
        this.s23_OptionX = s23_OptionX;
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }

    /**
     * The getters and setters below only read or assign the matching public field. They add no
     * checks, copies or derived values, so writing the field directly has the same effect.
     */
    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(String dataFlag) {
        this.dataFlag = dataFlag;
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

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public int getS6_SectionNum() {
        return s6_SectionNum;
    }

    public void setS6_SectionNum(int s6_SectionNum) {
        this.s6_SectionNum = s6_SectionNum;
    }

    public int getS7_QuestionNum() {
        return s7_QuestionNum;
    }

    public void setS7_QuestionNum(int s7_QuestionNum) {
        this.s7_QuestionNum = s7_QuestionNum;
    }

    public String getS8_QuestionTypeCode() {
        return s8_QuestionTypeCode;
    }

    public void setS8_QuestionTypeCode(String s8_QuestionTypeCode) {
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
    }

    public String getS9_Question() {
        return s9_Question;
    }

    public void setS9_Question(String s9_Question) {
        this.s9_Question = s9_Question;
    }

    public String getS10_OptionA() {
        return s10_OptionA;
    }

    public void setS10_OptionA(String s10_OptionA) {
        this.s10_OptionA = s10_OptionA;
    }

    public String getS11_OptionA_Desc() {
        return s11_OptionA_Desc;
    }

    public void setS11_OptionA_Desc(String s11_OptionA_Desc) {
        this.s11_OptionA_Desc = s11_OptionA_Desc;
    }

    public String getS12_OptionB() {
        return s12_OptionB;
    }

    public void setS12_OptionB(String s12_OptionB) {
        this.s12_OptionB = s12_OptionB;
    }

    public String getS13_OptionB_Desc() {
        return s13_OptionB_Desc;
    }

    public void setS13_OptionB_Desc(String s13_OptionB_Desc) {
        this.s13_OptionB_Desc = s13_OptionB_Desc;
    }

    public String getS14_OptionC() {
        return s14_OptionC;
    }

    public void setS14_OptionC(String s14_OptionC) {
        this.s14_OptionC = s14_OptionC;
    }

    public String getS15_OptionC_Desc() {
        return s15_OptionC_Desc;
    }

    public void setS15_OptionC_Desc(String s15_OptionC_Desc) {
        this.s15_OptionC_Desc = s15_OptionC_Desc;
    }

    public String getS16_OptionD() {
        return s16_OptionD;
    }

    public void setS16_OptionD(String s16_OptionD) {
        this.s16_OptionD = s16_OptionD;
    }

    public String getS17_OptionD_Desc() {
        return s17_OptionD_Desc;
    }

    public void setS17_OptionD_Desc(String s17_OptionD_Desc) {
        this.s17_OptionD_Desc = s17_OptionD_Desc;
    }

    public String getS18_CorrectOption() {
        return s18_CorrectOption;
    }

    public void setS18_CorrectOption(String s18_CorrectOption) {
        this.s18_CorrectOption = s18_CorrectOption;
    }

    public String getS19_Analysis() {
        return s19_Analysis;
    }

    public void setS19_Analysis(String s19_Analysis) {
        this.s19_Analysis = s19_Analysis;
    }

    public String getS20_OptionE() {
        return s20_OptionE;
    }

    public void setS20_OptionE(String s20_OptionE) {
        this.s20_OptionE = s20_OptionE;
    }

    public String getS21_OptionE_Desc() {
        return s21_OptionE_Desc;
    }

    public void setS21_OptionE_Desc(String s21_OptionE_Desc) {
        this.s21_OptionE_Desc = s21_OptionE_Desc;
    }

    public String getS22_Note() {
        return s22_Note;
    }

    public void setS22_Note(String s22_Note) {
        this.s22_Note = s22_Note;
    }

    public String getS23_OptionX() {
        return s23_OptionX;
    }

    public void setS23_OptionX(String s23_OptionX) {
        this.s23_OptionX = s23_OptionX;
    }

    public String getS24_OptionX_Desc() {
        return s24_OptionX_Desc;
    }

    public void setS24_OptionX_Desc(String s24_OptionX_Desc) {
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }


    @Override
    public String toString() {
        // Builds the text by concatenation. String fields are wrapped in single quotes, int fields
        // are not, and a null String prints as null without quotes. For example, s1_Id 7 with an
        // empty dataFlag starts QuestionModel{s1_Id=7, dataFlag=''. Quote characters inside values
        // are not escaped.
        return "QuestionModel{" +
                "s1_Id=" + s1_Id +
                ", dataFlag='" + dataFlag + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_SectionNum=" + s6_SectionNum +
                ", s7_QuestionNum=" + s7_QuestionNum +
                ", s8_QuestionTypeCode='" + s8_QuestionTypeCode + '\'' +
                ", s9_Question='" + s9_Question + '\'' +
                ", s10_OptionA='" + s10_OptionA + '\'' +
                ", s11_OptionA_Desc='" + s11_OptionA_Desc + '\'' +
                ", s12_OptionB='" + s12_OptionB + '\'' +
                ", s13_OptionB_Desc='" + s13_OptionB_Desc + '\'' +
                ", s14_OptionC='" + s14_OptionC + '\'' +
                ", s15_OptionC_Desc='" + s15_OptionC_Desc + '\'' +
                ", s16_OptionD='" + s16_OptionD + '\'' +
                ", s17_OptionD_Desc='" + s17_OptionD_Desc + '\'' +
                ", s18_CorrectOption='" + s18_CorrectOption + '\'' +
                ", s19_Analysis='" + s19_Analysis + '\'' +
                ", s20_OptionE='" + s20_OptionE + '\'' +
                ", s21_OptionE_Desc='" + s21_OptionE_Desc + '\'' +
                ", s22_Note='" + s22_Note + '\'' +
                ", s23_OptionX='" + s23_OptionX + '\'' +
                ", s24_OptionX_Desc='" + s24_OptionX_Desc + '\'' +
                '}';
    }

    //判断属性是否为空
    public boolean isEmpty(){
        // The empty-string literal is the receiver, so a null field never throws here. Only the
        // exact value "" counts as empty, so a single space or null counts as filled. With
        // ExamCode "A1" and SubExamCode "" the result is true. With "A1" and "B2" it is false,
        // even when the stem and every option are empty.
        if ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode)){
            return  true;
        }
        else {
            return  false;
        }
    }
}
