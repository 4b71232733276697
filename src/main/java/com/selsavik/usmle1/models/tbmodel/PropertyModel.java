/*
 * Holds a key string and a value string alongside an exam code and a sub-exam code, as public
 * fields, each with a getter and setter over it. Unlike the other models here it has no date
 * field. So the no-argument constructor does nothing, and every field keeps its "" or 0
 * initializer.
 */
package com.selsavik.usmle1.models.tbmodel;

public class PropertyModel {
    public int s1_Id=0;
    public String s2_ExamCode="";
    public String s3_SubExamCode="";
    public String s4_propKey="";
    public String s5_propValue="";

    /**
     * A fresh instance therefore returns true from isEmpty until both exam codes are set to
     * non-empty strings.
     */
    public PropertyModel() {
    }

    public PropertyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_propKey, String s5_propValue) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_propKey = s4_propKey;
        this.s5_propValue = s5_propValue;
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

    public String getS4_propKey() {
        return s4_propKey;
    }

    public void setS4_propKey(String s4_propKey) {
        this.s4_propKey = s4_propKey;
    }

    public String getS5_propValue() {
        return s5_propValue;
    }

    public void setS5_propValue(String s5_propValue) {
        this.s5_propValue = s5_propValue;
    }

    /**
     * Only the codes matter. A property with key "k" but an empty s3_SubExamCode returns true. One
     * with both codes set returns false even if s4_propKey and s5_propValue are "".
     */
    public boolean isEmpty() {
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PropertyModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_propKey='").append(s4_propKey).append('\'');
        sb.append(", s5_propValue='").append(s5_propValue).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
