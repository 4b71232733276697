/*
 * Holds one answer record that ties a question id to its exam and sub-exam codes, with a creation
 * date string, a practiced flag stored as an int and a String content payload. Fields are public
 * and have matching plain getters and setters. isEmpty reports true when either exam code equals
 * the empty string.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

/**
 * Description : 用户答题记录数据实体模型
 *                  s1_Id-------编号
 *                  s2_ExamCode-------考试编号
 *                  s3_SubExamCode-------考试科目编号
 *                  s4_QuestionId-------答题的题目
 *                  s5_CreateDate-------数据生成日期
 *                  s6_HasPracticed-------是否做过
 *                  s7_Content-------答题数据保存内容（字符串形式）
 *
 */
public class ReplyModel {
    public int s1_Id = 0 ;
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public int s4_QuestionId = 0;
    /**
     * Set from DateUtil.now() each time an instance is built, before any constructor body runs.
     * The seven-argument constructor then overwrites it with its argument, so only the no-argument
     * constructor keeps that value.
     */
    public String s5_CreateDate = DateUtil.now();
    /**
     * s6_HasPracticed is an int that defaults to 0, and nothing here limits it to 0 and 1.
     */
    public int s6_HasPracticed = 0;
    public String s7_Content = "";

    public ReplyModel() {
    }

    /**
     * Assigns the arguments without checks. A null code is stored as given, and isEmpty then
     * treats that code as present.
     */
    public ReplyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, String s7_Content) {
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

    @Override
    public String toString() {
        return "ReplyModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Content='" + s7_Content + '\'' +
                '}';
    }

    //判断属性是否为空
    public boolean isEmpty(){
        // For example, s2_ExamCode "" gives true whatever s3_SubExamCode holds. s4_QuestionId and
        // s7_Content play no part in the result.
        if ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode)){
            return  true;
        }
        else {
            return  false;
        }
    }
}
