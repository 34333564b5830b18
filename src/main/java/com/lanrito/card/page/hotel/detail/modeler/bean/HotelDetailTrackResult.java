package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Track result for booking on a platform: the deep link into its app and the web url used when the app is absent.
 */
public class HotelDetailTrackResult implements IKeepSource, Serializable {
    @JSONField(name = "deep_link")
    private String deepLink;
    private String url;

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
