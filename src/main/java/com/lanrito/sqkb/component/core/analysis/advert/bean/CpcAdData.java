/*
 * Carries one ad id as a Susliks log event and turns itself into JSON text with fastjson, where
 * the id is written under the key "id".
 */
package com.lanrito.sqkb.component.core.analysis.advert.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * <p>
 * <p>
 * Cpc广告数据。
 * <p>
 */
public class CpcAdData implements LogEvent, IKeepSource {

    /**
     * 广告id
     */
    @JSONField(name = "id")
    private long id;

    public CpcAdData() {
    }

    public CpcAdData(long id) {
        setId(id);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toSusliksLogText() {
        try {
            // Serialises this whole object through its getter and the field annotation.
            return JSON.toJSONString(this);
        } catch (Exception e) {
            // Any Exception during serialisation gives an empty string, so the caller logs empty
            // text and no Exception reaches it.
            return "";
        }
    }
}
