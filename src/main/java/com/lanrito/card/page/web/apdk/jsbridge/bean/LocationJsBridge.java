/*
 * Mutable holder for navigation parameters: an address plus start and end latitude and longitude.
 * Every field is a String, and each setter returns this so calls can be chained.
 */
package com.lanrito.card.page.web.apdk.jsbridge.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 坐标导航参数
 */
public class LocationJsBridge implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Coordinates are kept as text and are not parsed, validated or range-checked here.
     */
    private String address;
    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;

    public String getAddress() {
        return address;
    }

    public LocationJsBridge setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getStartLat() {
        return startLat;
    }

    public LocationJsBridge setStartLat(String startLat) {
        this.startLat = startLat;
        return this;
    }

    public String getStartLng() {
        return startLng;
    }

    public LocationJsBridge setStartLng(String startLng) {
        this.startLng = startLng;
        return this;
    }

    public String getEndLat() {
        return endLat;
    }

    public LocationJsBridge setEndLat(String endLat) {
        this.endLat = endLat;
        return this;
    }

    public String getEndLng() {
        return endLng;
    }

    public LocationJsBridge setEndLng(String endLng) {
        this.endLng = endLng;
        return this;
    }
}
