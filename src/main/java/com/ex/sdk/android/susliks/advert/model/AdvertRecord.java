/*
 * Plain holder for one stored row: its database id, its kind and its text payload.
 */
package com.ex.sdk.android.susliks.advert.model;

public class AdvertRecord {
    /**
     * Stays 0 until filled in by a query; delete matches rows by this value.
     */
    private int id;
    private int type;
    private String data;

    /**
     * Type 1 marks log records and type 2 marks event records; AdvertDao stores this value in the
     * event_type column.
     */
    public static AdvertRecord createLogRecord() {
        return new AdvertRecord(1);
    }

    public static AdvertRecord createEventRecord() {
        return new AdvertRecord(2);
    }

    public AdvertRecord() {
    }

    public AdvertRecord(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
