/*
 * Plain holder for one stored log row: an id, a type and the log text, which LogUtils.toTextList
 * turns into the strings that TimerWorker uploads.
 */
package com.ex.sdk.android.zerologreport.model;

/**
 * <h1>日志数据实体</h1>
 *
 */

public class LogEntry {

    private int id;

    private int type;

    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the text length rather than the text itself; a null text counts as 0.
        return "id = " + id + ", type = " + type + ", text len = " + (text == null ? 0 : text.length());
    }
}
