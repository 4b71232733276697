/*
 * Record of an id, an exam code and a creation timestamp, with public fields plus getters and
 * setters that read and write them directly. The no-arg constructor stamps the current time
 * through DateUtil.now(), while the full constructor stores whatever string it is given.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class BookInModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_CreateDate;

    public BookInModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        // Evaluated at construction, so each default instance carries the time it was made.
        this.s3_CreateDate = DateUtil.now();
    }

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public BookInModel(int mS1_Id, String mS2_ExamCode, String mS3_CreateDate) {
        this.s1_Id = mS1_Id;
        this.s2_ExamCode = mS2_ExamCode;
        this.s3_CreateDate = mS3_CreateDate;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_CreateDate() {
        return s3_CreateDate;
    }


    /**
     * Only the exam code decides emptiness, and the id and date are ignored. A null code returns
     * false because equals is called on the literal.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode));
    }
    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_CreateDate(String s3_CreateDate) {
        this.s3_CreateDate = s3_CreateDate;
    }

    @Override
    public String toString() {
        return "BookInModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_CreateDate='" + s3_CreateDate + '\'' +
                '}';
    }
}
