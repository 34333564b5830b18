/*
 * Describes one row of the data_state table as four ints: a data type, a data id, a state type and
 * a state value. DataStateDao builds these both to insert rows and to check whether a row matching
 * all four already exists.
 */
package com.lanrito.card.bu.coupon.storage;

import com.meituan.robust.ChangeQuickRedirect;

public class DataState {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data type
     */
    private int dataType;

    /**
     * data id
     */
    private int dataId;

    /**
     * data state type
     */
    private int dataStateType;

    /**
     * data state value
     */
    private int dataStateValue;


    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getDataStateType() {
        return dataStateType;
    }

    public void setDataStateType(int dataStateType) {
        this.dataStateType = dataStateType;
    }

    public int getDataStateValue() {
        return dataStateValue;
    }

    public void setDataStateValue(int dataStateValue) {
        this.dataStateValue = dataStateValue;
    }
}
