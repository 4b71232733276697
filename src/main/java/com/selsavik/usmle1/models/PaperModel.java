package com.selsavik.usmle1.models;

import util.DateUtil;

/**
 Paper type information
 */
public class PaperModel      {

    public String examCode = "";
    public String examName = "";
    public String subExamCode = "";
    public String subExamName = "";
    public String examPeriod = "";
    public String typeCode = "";
    public String typeName = "";
    public int questionCount = 0;       // The type of exam paper contains the number of questions
    public int paperSN = 0;
    /**
     * Set at construction from DateUtil.now() unless overwritten.
     */
    public String createDate = DateUtil.now();

    /**
     Determine whether the paper data is incomplete
     - Returns: true - exam code, sub exam code or type code is empty; false - normal
     */
    public boolean isEmpty() {
        // Any one of the three codes being "" makes the paper incomplete. Names, examPeriod,
        // counts and date are ignored, and a null code counts as set. A fresh paper is always
        // incomplete.
        return ("".equals(this.examCode) || "".equals(this.subExamCode) || "".equals(this.typeCode));
    }

    @Override
    public String toString() {
        return "PaperModel{" +
                "examCode='" + examCode + '\'' +
                ", examName='" + examName + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", examPeriod='" + examPeriod + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", typeName='" + typeName + '\'' +
                ", questionCount=" + questionCount +
                ", paperSN=" + paperSN +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
