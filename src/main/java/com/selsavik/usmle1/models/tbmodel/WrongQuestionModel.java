/*
 * Holds one record that points at a question by id, together with its exam and sub-exam codes and
 * a date string. Fields are public and have plain getters and setters. isEmpty reports true when
 * either exam code is exactly the empty string.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

/**
 * Description : 记录收藏和做错的试题数据实体模型
 *                  s1_Id-------编号
 *                  s2_ExamCode-------考试编号
 *                  s3_SubExamCode-------考试科目编号
 *                  s4_QuestionId-------试题编号（存入的试题）
 *                  s5_OperateDate-------数据生成日期
 *
 */
public class WrongQuestionModel {
    public int s1_Id = 0;
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    /**
     * s4_QuestionId is a plain int that defaults to 0, and nothing here ties it to any question
     * record.
     */
    public int s4_QuestionId = 0;
    /**
     * Set from DateUtil.now() on each construction. The five-argument constructor
     * replaces it, so a caller wanting this value must use the no-argument constructor or pass it
     * in.
     */
    public String s5_OperateDate = DateUtil.now();

    public WrongQuestionModel() {
    }

    /**
     * Copies the five arguments in declaration order with no checks. A null exam code is stored as
     * given, and isEmpty then treats that code as present.
     */
    public WrongQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_OperateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_OperateDate = s5_OperateDate;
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

    public String getS5_OperateDate() {
        return s5_OperateDate;
    }

    public void setS5_OperateDate(String s5_OperateDate) {
        this.s5_OperateDate = s5_OperateDate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two ints are not. A null value prints
        // as null.
        return "WrongQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_OperateDate='" + s5_OperateDate + '\'' +
                '}';
    }

    //判断属性是否为空
    public boolean isEmpty(){
        // For example, s2_ExamCode "E1" with s3_SubExamCode "" returns true. The question id and
        // the date play no part in the result.
        if ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode)){
            return  true;
        }
        else {
            return  false;
        }
    }
}
