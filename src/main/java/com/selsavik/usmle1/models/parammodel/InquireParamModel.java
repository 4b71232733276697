/*
 * Holds a topic code, section number, format, two separate question counts and a PaperModel as
 * public fields, each set to a default on construction.
 */
package com.selsavik.usmle1.models.parammodel;

import com.selsavik.usmle1.models.PaperModel;

public class InquireParamModel {

    public String topicCode;
    public int    sectionNum;
    public String format;
    public int    numOfTotalQuests;
    public int    totalQuests;
    public PaperModel paperModel;

    public InquireParamModel(){
        topicCode = "";
        sectionNum = -1;
        format = "";

        numOfTotalQuests = 0;
        totalQuests = 0;

        // Created in the constructor, so a fresh instance never has a null paperModel.
        paperModel = new PaperModel();
    }
}
