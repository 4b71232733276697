package com.selsavik.usmle1.models;

/**
 Data class - question type and correct option of a question
 */
public class PartQuestModel2  {

    /**
     * Defaults are 0 and "", and this class has no isEmpty check.
     */
    public int s1_Id = 0;
    public String s8_QuestionTypeCode = "";
    public String s18_CorrectOption = "";

}
