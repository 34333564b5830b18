/*
 * Holds one map app choice as plain settable fields: an action, a data URL, a package name, an app
 * name and an integer map type. Instances fill the list that the map-selection dialog shows, and
 * its rows display only appName.
 */
package com.lanrito.card.page.hotel.common.view.map.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 地图Uri 相关参数
 */
public class MapAddressIntent implements IKeepSource {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer code for the map app; no values are defined here, and it stays 0 until setMapType is
     * called.
     */
    private int mapType;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * 操作地图的标识
     */
    private String action;

    /**
     * dataUrl
     */
    private String dataUrl;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 应用名
     */
    private String appName;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
