package com.selsavik.usmle1.models;

import java.util.Arrays;

/**
 Data Class Item Data Set, containing a cell type string and an array of font attribute items
 */
public class FontAttrItemCellModel {

    public String cellType;
    public FontAttrItem[] fontAttrItems;

    /**
     * Both fields stay null, so isEmpty reports true until an array is set.
     */
    public FontAttrItemCellModel() {
    }

    /**
     To determine whether the data is empty: cell type and data items
     - Returns: true - the data exception exists; false - the data is normal
     */
    public boolean isEmpty() {
        // A null cellType counts as set and a zero-length array as present. The items themselves
        // are not checked.
        return ("".equals(cellType) || fontAttrItems == null) ? true : false;
    }

    @Override
    public String toString() {
        return "FontAttrItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", fontAttrItems=" + Arrays.toString(fontAttrItems) +
                '}';
    }

    public FontAttrItemCellModel(String cellType, FontAttrItem[] fontAttrItems) {
        this.cellType = cellType;
        this.fontAttrItems = fontAttrItems;
    }
}
