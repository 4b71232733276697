package com.selsavik.usmle1.models;

/**
 * A topic entry of a tab: a level whose code is a topic code.
 */
public class Item extends LevelModel {
    public String topicCode = "";

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * An item without a topic code is empty, whatever else it holds.
     */
    @Override
    public boolean isEmpty() {
        return "".equals(topicCode);
    }
}
