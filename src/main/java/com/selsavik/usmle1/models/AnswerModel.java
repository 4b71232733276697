/*
 * Holds one answer record: the question number, its exam, sub-exam, topic, section and question
 * type codes, the reply text, the correct option, the chosen option, and start and end time
 * strings. Every field is public and also has a plain getter and setter, so callers can use either
 * path, and neither one checks its values. Strings start as empty text and ints as zero, which is
 * what isEmpty tests against.
 */
package com.selsavik.usmle1.models;

import util.DateUtil;

/**
 Data class - answer record
 */
public class  AnswerModel    {

    public int id = 0;
    public int questionNum = 0;
    public String examCode = "";
    public String subExamCode = "";
    public String topicCode = "";
    public int sectionNum = 0;
    public String questionTypeCode = "";
    public String replyContent = "";
    public String correctOption = "";
    public String myOption = "";
    /**
     * Both times are filled by separate DateUtil.now() calls when the object is built, so a fresh
     * record carries its creation time until setStartTime or setEndTime replaces it.
     */
    public String startTime = DateUtil.now();
    public String endTime = DateUtil.now();

    public String getCorrectOption() {
        return correctOption;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExamCode() {
        return examCode;
    }

    public int getId() {
        return id;
    }

    public String getMyOption() {
        return myOption;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubExamCode() {
        return subExamCode;
    }

    public String getTopicCode() {
        return topicCode;
    }

    /**
     Determine whether the answer data is incomplete
      - Returns: true - the correct option or the chosen option is empty; false - normal
     */
    public boolean isEmpty() {
        // Returns true when either option is the empty string, e.g. correctOption "B" with
        // myOption "" gives true. A null option is not counted as empty, because "".equals(null)
        // is false, so storing null through a setter makes this return false unless the other
        // option is "".
        return ("".equals(this.correctOption) || "".equals(this.myOption));
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyOption(String myOption) {
        this.myOption = myOption;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubExamCode(String subExamCode) {
        this.subExamCode = subExamCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and wraps each string in single quotes, so an
        // empty value prints as '' and a null one as 'null'.
        return "AnswerModel{" +
                "id=" + id +
                ", questionNum=" + questionNum +
                ", examCode='" + examCode + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", topicCode='" + topicCode + '\'' +
                ", sectionNum=" + sectionNum +
                ", questionTypeCode='" + questionTypeCode + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", myOption='" + myOption + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
