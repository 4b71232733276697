/*
 * Record of an id, an exam code, a type code and a type name. Field numbering goes from s2 to s4
 * with no s3. Only the exam code decides isEmpty().
 */
package com.selsavik.usmle1.models.tbmodel;

public class ExamPaperTypeModel {
    public int s1_Id;
    public String s2_ExamCode;
    /**
     * Lowercase "type" in this name and in s5_typeName is carried into the accessors, such as
     * getS4_typeCode and setS5_typeName.
     */
    public String s4_typeCode;
    public String s5_typeName;

    public ExamPaperTypeModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s4_typeCode = "";
        this.s5_typeName = "";
    }

    /**
     * Stores the arguments in field order without checks.
     */
    public ExamPaperTypeModel(int s1_Id, String s2_ExamCode, String s4_typeCode, String s5_typeName) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s4_typeCode = s4_typeCode;
        this.s5_typeName = s5_typeName;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS4_typeCode() {
        return s4_typeCode;
    }

    public String getS5_typeName() {
        return s5_typeName;
    }

    /**
     * An instance with a blank type code and type name still counts as non-empty once the exam
     * code is set, and a null exam code also yields false.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode) );
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS4_typeCode(String s4_typeCode) {
        this.s4_typeCode = s4_typeCode;
    }

    public void setS5_typeName(String s5_typeName) {
        this.s5_typeName = s5_typeName;
    }

    @Override
    public String toString() {
        return "ExamPaperTypeModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s4_typeCode='" + s4_typeCode + '\'' +
                ", s5_typeName='" + s5_typeName + '\'' +
                '}';
    }
}
