/*
 * Adds a serial number, starting at zero, to the inherited answer record.
 */
package com.selsavik.usmle1.models;

public class AnswerSheetModel extends AnswerModel  {

    public int serialNum = 0;
}
