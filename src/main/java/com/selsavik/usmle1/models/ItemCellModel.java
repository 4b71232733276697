package com.selsavik.usmle1.models;

import java.util.Arrays;

/**
 Data Class Item Data Set, containing a cell type string and an array of items
 */
public class ItemCellModel  {

    public String cellType;
    public Item[] items;

    /**
     * Both fields start null, so isEmpty is true until items is set.
     */
    public ItemCellModel() {
    }

    /**
     To determine whether the data is empty: cell type and data items
     - Returns: true - the data exception exists; false - the data is normal
     */
    public boolean isEmpty() {
        // A null cellType counts as set and a zero-length array as present. The items themselves
        // are not checked.
        return ("".equals(cellType) || items == null) ? true : false;
    }

    @Override
    public String toString() {
        return "ItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", items=" + Arrays.toString(items) +
                '}';
    }

    public ItemCellModel(String cellType, Item[] items) {
        this.cellType = cellType;
        this.items = items;
    }
}
