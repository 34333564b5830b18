/*
 * Describes one alert log event and implements LogTextable from the zerologreport package. The
 * object is filled through chained setters, usually starting from newBuilder(), and toLogText()
 * turns it into JSON text. fastjson serializes through the getters while honouring the @JSONField
 * names on the fields, so app_v is written as app_version and extend_key as events. newBuilder and
 * toLogText first ask the Robust patch hook and return the patched result when isSupported is
 * true, skipping their own body.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 弹窗日志上报条目
 *
 */
public class AlertArgusElement implements IKeepSource, LogTextable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and fixed at 3 with no setter; getClient_id returns the literal 3, so every serialized
     * event carries client_id 3 whatever else is set.
     */
    @JSONField(
            name = "client_id"
    )
    private final int client_id = 3;
    private String type;
    private String host;
    private String path;
    @JSONField(
            name = "app_version"
    )
    private String app_v;
    private String os_version;
    @JSONField(
            name = "device_id"
    )
    private String device_id;
    private String app_name;
    @JSONField(
            name = "client_time"
    )
    private long client_time;
    @JSONField(
            name = "android_id"
    )
    private String android_id;
    @JSONField(
            name = "imei"
    )
    private String imei;
    @JSONField(
            name = "imei1"
    )
    private String imei1;
    /**
     * Typed as Object so any payload can be attached. fastjson writes it nested under the key
     * events, and with default settings a null value leaves the key out.
     */
    @JSONField(
            name = "events"
    )
    private Object extend_key;
    /**
     * These four carry no annotation, so their field names are used as the JSON keys.
     */
    private String page_name;
    private String alert_id;
    private String alert_business_id;
    private String alert_state;

    /**
     * Defaults are type "3" and a fixed app name; every other field is null or 0, so client_time
     * stays 0 until setClient_time is called.
     */
    public AlertArgusElement() {
        this.type = "3";
        this.app_name = "示例应用Android";
    }

    /**
     * Assigns the defaults first and then overwrites every field from the arguments, so a null
     * type or app_name passed here stays null instead of falling back to the defaults.
     */
    public AlertArgusElement(String type, String host, String path, String app_version, String os_version, String device_id, String app_name, long client_time, String android_id, String imei, String imei1, Object extend_key, String page_name, String alert_id, String alert_business_id, String alert_state) {
        this.type = "3";
        this.app_name = "示例应用Android";
        this.type = type;
        this.host = host;
        this.path = path;
        this.app_v = app_version;
        this.os_version = os_version;
        this.device_id = device_id;
        this.app_name = app_name;
        this.client_time = client_time;
        this.android_id = android_id;
        this.imei = imei;
        this.imei1 = imei1;
        this.extend_key = extend_key;
        this.page_name = page_name;
        this.alert_id = alert_id;
        this.alert_business_id = alert_business_id;
        this.alert_state = alert_state;
    }

    /**
     * Returns a fresh default instance rather than a separate builder object; the setters mutate
     * and return that same instance, e.g. newBuilder().setAlert_id(id).setAlert_state(state).
     */
    public static AlertArgusElement newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4132, new Class[0], AlertArgusElement.class);
        return proxyResult.isSupported ? (AlertArgusElement) proxyResult.result : new AlertArgusElement();
    }

    /**
     * Serializes the current field values on every call, so setters applied after an earlier call
     * appear in the next text.
     */
    @Override
    public String toLogText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4133, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : JSON.toJSONString(this);
    }

    public String getType() {
        return this.type;
    }

    /**
     * Setters return this so calls can chain; none of them validates its value.
     */
    public AlertArgusElement setType(String type) {
        this.type = type;
        return this;
    }

    public String getHost() {
        return this.host;
    }

    public AlertArgusElement setHost(String host) {
        this.host = host;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public AlertArgusElement setPath(String path) {
        this.path = path;
        return this;
    }

    public String getApp_v() {
        return this.app_v;
    }

    public AlertArgusElement setApp_v(String app_v) {
        this.app_v = app_v;
        return this;
    }

    public String getOs_version() {
        return this.os_version;
    }

    public AlertArgusElement setOs_version(String os_version) {
        this.os_version = os_version;
        return this;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public AlertArgusElement setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public AlertArgusElement setApp_name(String app_name) {
        this.app_name = app_name;
        return this;
    }

    public long getClient_time() {
        return this.client_time;
    }

    /**
     * Stored as given; this class never fills in the current time itself.
     */
    public AlertArgusElement setClient_time(long client_time) {
        this.client_time = client_time;
        return this;
    }

    public String getAndroid_id() {
        return this.android_id;
    }

    public AlertArgusElement setAndroid_id(String android_id) {
        this.android_id = android_id;
        return this;
    }

    public String getImei() {
        return this.imei;
    }

    public AlertArgusElement setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getImei1() {
        return this.imei1;
    }

    public AlertArgusElement setImei1(String imei1) {
        this.imei1 = imei1;
        return this;
    }

    public Object getExtend_key() {
        return this.extend_key;
    }

    public AlertArgusElement setExtend_key(Object extend_key) {
        this.extend_key = extend_key;
        return this;
    }

    public String getPage_name() {
        return this.page_name;
    }

    public AlertArgusElement setPage_name(String page_name) {
        this.page_name = page_name;
        return this;
    }

    public String getAlert_id() {
        return this.alert_id;
    }

    public AlertArgusElement setAlert_id(String alert_id) {
        this.alert_id = alert_id;
        return this;
    }

    public String getAlert_business_id() {
        return this.alert_business_id;
    }

    public AlertArgusElement setAlert_business_id(String alert_business_id) {
        this.alert_business_id = alert_business_id;
        return this;
    }

    public String getAlert_state() {
        return this.alert_state;
    }

    public AlertArgusElement setAlert_state(String alert_state) {
        this.alert_state = alert_state;
        return this;
    }

    /**
     * Returns the constant directly instead of reading the field, matching its fixed value of 3.
     */
    public int getClient_id() {
        return 3;
    }
}
