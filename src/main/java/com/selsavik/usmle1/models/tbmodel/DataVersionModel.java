/*
 * Record pairing a data flag, a data file name and an integer sequence with an exam code, sub-exam
 * code, exam period and paper type code. It has no id or timestamp field. Its defaults are empty
 * strings and a zero sequence. The public fields are also reachable through getters and setters
 * that do no validation.
 */
package com.selsavik.usmle1.models.tbmodel;

public class DataVersionModel {
    /**
     * DataFlag and DataSequence start with a capital letter, but their accessors are getDataFlag
     * and getDataSequence. Any name-based mapping therefore sees one spelling on the field and
     * another on the accessor.
     */
    public String DataFlag;
    public String dataFile;
    public int    DataSequence;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;

    public DataVersionModel() {
        this.DataFlag = "";
        this.dataFile = "";
        this.DataSequence = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
    }

    /**
     * Parameters follow the field declaration order; the four trailing Strings can be swapped
     * without a compile error.
     */
    public DataVersionModel(String dataFlag, String dataFile, int dataSequence, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        // No this. prefix is needed because the parameters dataFlag and dataSequence differ in
        // case from the fields DataFlag and DataSequence.
        DataFlag = dataFlag;
        this.dataFile = dataFile;
        DataSequence = dataSequence;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public String getDataFile() {
        return dataFile;
    }

    public String getDataFlag() {
        return DataFlag;
    }

    public int getDataSequence() {
        return DataSequence;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }
    /**
     * Emptiness depends only on the two codes; flag, file and sequence are ignored, so a set file
     * name with empty codes still counts as empty.
     */
    public boolean isEmpty(){
        return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode) );
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public void setDataFlag(String dataFlag) {
        DataFlag = dataFlag;
    }

    public void setDataSequence(int dataSequence) {
        DataSequence = dataSequence;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    @Override
    public String toString() {
        return "DataVersionModel{" +
                "DataFlag='" + DataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", DataSequence=" + DataSequence +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
