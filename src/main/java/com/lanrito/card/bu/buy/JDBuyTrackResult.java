/*
 * Holds a tracking response, binding the JSON keys track_url and unid to fields through fastjson's
 * JSONField, and implements IKeepSource.
 */
package com.lanrito.card.bu.buy;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * ================================================
 * Description: 京东埋点返回实体类
 * ================================================
 */
public class JDBuyTrackResult implements IKeepSource {

    /**
     * track_url : string	埋点追踪url
     * unid : string
     */

    @JSONField(name = "track_url")
    private String trackUrl ;
    /**
     * The JSON key is fixed by the annotation, so renaming a field does not change how it maps.
     */
    @JSONField(name = "unid")
    private String unid ;

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }
}
