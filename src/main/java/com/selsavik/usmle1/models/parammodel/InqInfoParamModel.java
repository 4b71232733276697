/*
 * Mutable holder of a topic code, a format and a question total, which start as empty strings and
 * zero.
 */
package com.selsavik.usmle1.models.parammodel;

public class InqInfoParamModel {

    public String topicCode;
    public String format;
    public int totalQuests;

    public InqInfoParamModel(){
        this.topicCode = "";
        this.format = "";
        this.totalQuests = 0;
    }
}
