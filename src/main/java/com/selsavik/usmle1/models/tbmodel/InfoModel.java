/*
 * Holds one record of fourteen values as public fields, and each field also has a getter and
 * setter that read or write it, so callers may use either style. The no-argument constructor
 * leaves strings at "" and counters at 0 but sets s11_Date from DateUtil.now(). The full
 * constructor stores every argument as given. isEmpty tests only the two exam codes, and toString
 * prints every field.
 */
package com.selsavik.usmle1.models.tbmodel;

import util.DateUtil;

public class InfoModel {
    public int s1_Id = 0;
    public String s2_CellType = "";
    public String s3_Func = "";
    public String s4_Title = "";
    public String s5_Detail = "";
    public String s6_Content = "";
    public String s7_Url = "";
    public String s8_Image1 = "";
    public String s9_Image2 = "";
    public String s10_Image3 = "";
    /**
     * The only string field with no initializer. The no-argument constructor always assigns it,
     * but the full constructor stores whatever it is passed, including null.
     */
    public String s11_Date;
    public int s12_Visit = 0;
    /**
     * This field shares the s2_ prefix with s2_CellType, and s3_SubExamCode shares s3_ with
     * s3_Func, but all four are separate fields. The full constructor takes these two as its last
     * arguments, after s12_Visit.
     */
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";

    public InfoModel() {
        s11_Date = DateUtil.now();
    }

    /**
     * Copies each argument into its field with no checks, so null strings are kept and s11_Date is
     * not filled in by default. The parameters follow field declaration order.
     */
    public InfoModel(int s1_Id, String s2_CellType, String s3_Func, String s4_Title, String s5_Detail, String s6_Content, String s7_Url, String s8_Image1, String s9_Image2, String s10_Image3, String s11_Date, int s12_Visit, String s2_ExamCode, String s3_SubExamCode) {
        this.s1_Id = s1_Id;
        this.s2_CellType = s2_CellType;
        this.s3_Func = s3_Func;
        this.s4_Title = s4_Title;
        this.s5_Detail = s5_Detail;
        this.s6_Content = s6_Content;
        this.s7_Url = s7_Url;
        this.s8_Image1 = s8_Image1;
        this.s9_Image2 = s9_Image2;
        this.s10_Image3 = s10_Image3;
        this.s11_Date = s11_Date;
        this.s12_Visit = s12_Visit;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String getS10_Image3() {
        return s10_Image3;
    }

    public void setS10_Image3(String s10_Image3) {
        this.s10_Image3 = s10_Image3;
    }

    public String getS11_Date() {
        return s11_Date;
    }

    public void setS11_Date(String s11_Date) {
        this.s11_Date = s11_Date;
    }

    public int getS12_Visit() {
        return s12_Visit;
    }

    public void setS12_Visit(int s12_Visit) {
        this.s12_Visit = s12_Visit;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getS2_CellType() {
        return s2_CellType;
    }

    public void setS2_CellType(String s2_CellType) {
        this.s2_CellType = s2_CellType;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public String getS3_Func() {
        return s3_Func;
    }

    public void setS3_Func(String s3_Func) {
        this.s3_Func = s3_Func;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String getS4_Title() {
        return s4_Title;
    }

    public void setS4_Title(String s4_Title) {
        this.s4_Title = s4_Title;
    }

    public String getS5_Detail() {
        return s5_Detail;
    }

    public void setS5_Detail(String s5_Detail) {
        this.s5_Detail = s5_Detail;
    }

    public String getS6_Content() {
        return s6_Content;
    }

    public void setS6_Content(String s6_Content) {
        this.s6_Content = s6_Content;
    }

    public String getS7_Url() {
        return s7_Url;
    }

    public void setS7_Url(String s7_Url) {
        this.s7_Url = s7_Url;
    }

    public String getS8_Image1() {
        return s8_Image1;
    }

    public void setS8_Image1(String s8_Image1) {
        this.s8_Image1 = s8_Image1;
    }

    public String getS9_Image2() {
        return s9_Image2;
    }

    public void setS9_Image2(String s9_Image2) {
        this.s9_Image2 = s9_Image2;
    }

    /**
     * True when either exam code is exactly the empty string. Because "".equals(null) is false, a
     * null code or a code of spaces counts as present. For example, ExamCode "A" with SubExamCode
     * "" gives true, and both null gives false. The other twelve fields play no part.
     */
    public boolean isEmpty() {
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        // Writes fields in declaration order, with string values in single quotes and ints bare. A
        // null string prints as the text null.
        final StringBuilder sb = new StringBuilder("InfoModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_CellType='").append(s2_CellType).append('\'');
        sb.append(", s3_Func='").append(s3_Func).append('\'');
        sb.append(", s4_Title='").append(s4_Title).append('\'');
        sb.append(", s5_Detail='").append(s5_Detail).append('\'');
        sb.append(", s6_Content='").append(s6_Content).append('\'');
        sb.append(", s7_Url='").append(s7_Url).append('\'');
        sb.append(", s8_Image1='").append(s8_Image1).append('\'');
        sb.append(", s9_Image2='").append(s9_Image2).append('\'');
        sb.append(", s10_Image3='").append(s10_Image3).append('\'');
        sb.append(", s11_Date='").append(s11_Date).append('\'');
        sb.append(", s12_Visit=").append(s12_Visit);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
