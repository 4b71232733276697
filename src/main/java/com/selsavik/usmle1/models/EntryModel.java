package com.selsavik.usmle1.models;

/**
 Data class table_entry data-item
 */
public class EntryModel    {

    public String param1;

    /**
     * Determine whether the entry is empty
     *
     * @return true - param1 is empty; false - otherwise
     */
    public boolean isEmpty() {
        // param1 has no default, so a fresh entry holds null and reports not empty. Only "" counts
        // as empty.
        return ("".equals(param1)) ? true : false;
    }

    @Override
    public String toString() {
        return "EntryModel{" +
                "param1='" + param1 + '\'' +
                '}';
    }
}
