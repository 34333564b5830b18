package com.lanrito.card.page.scheme;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The advert source a scheme launch came from, with the time it was recorded (ms).
 */
public class SourceData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String source;
    private long time;

    public SourceData() {
    }

    public SourceData(String source, long time) {
        this.source = source;
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
