/*
 * Holds one data-file version record: a flag, a file name, a sequence number, a minimum app
 * version number, an update type, and the exam, sub-exam, period and paper type codes. All fields
 * are public and start at empty text or zero.
 */
package com.selsavik.usmle1.models;

/**
 Data class - Download Data File Version
 */
public class DataVersionServerModel    {
    public String dataFlag = "";
    public String dataFile = "";
    public int dataSequence = 0;
    public int MinAdaptAppVerNo = 0;
    public String DataUpdateType = "";
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_ExamPeriod = "";
    public String s5_ExamPaperTypeCode = "";

    /**
     Determine whether the version data is unset
      - Returns: true - all checked fields are empty; false - otherwise
     */
    public boolean isEmpty() {
        // Returns true only when all seven checked fields still hold their defaults. s4_ExamPeriod
        // and s5_ExamPaperTypeCode are not checked, so a record with only a period set still
        // counts as empty, and a null string field makes the result false.
        return ("".equals(this.dataFlag) && "".equals(this.dataFile) && this.dataSequence == 0 && this.MinAdaptAppVerNo == 0 && "".equals(this.DataUpdateType) && "".equals(this.s2_ExamCode) && "".equals(this.s3_SubExamCode));
    }

    @Override
    public String toString() {
        return "DataVersionServerModel{" +
                "dataFlag='" + dataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", dataSequence=" + dataSequence +
                ", MinAdaptAppVerNo=" + MinAdaptAppVerNo +
                ", DataUpdateType='" + DataUpdateType + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
