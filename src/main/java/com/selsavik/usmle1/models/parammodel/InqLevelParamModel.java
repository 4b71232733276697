/*
 * Pairs a topic code with a section number; the section number defaults to -1, not zero.
 */
package com.selsavik.usmle1.models.parammodel;

public class InqLevelParamModel {

    public String topicCode ;
    public int    sectionNum;

    public InqLevelParamModel(){
        this.topicCode = "";
        this.sectionNum = -1;
    }
}
