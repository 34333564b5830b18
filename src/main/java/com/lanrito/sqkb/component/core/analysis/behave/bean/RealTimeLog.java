/*
 * Holds one real-time log upload: identifiers for the app build, device and user, plus a set of
 * RealTimeLogEvent entries, with the fastjson keys fixed by @JSONField. Callers fill the
 * identifiers through the constructor or the setters, then add events one by one with
 * addBehaveEvent, which builds the set on first use. Because the set is a HashSet and
 * RealTimeLogEvent compares by name, events that share a non-empty name collapse into one entry.
 */
package com.lanrito.sqkb.component.core.analysis.behave.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.app.AppConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * 实时日志
 */
public class RealTimeLog implements IKeepSource {

    /**
     * Static hook read by PatchProxy.proxy in addBehaveEvent and toString; each runs its own body
     * only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "timestamp")
    private long timestamp;

    @JSONField(name = "client_id")
    private String client_id = AppConfig.versionName;

    @JSONField(name = "app_v")
    private String app_v;

    @JSONField(name = "device_id")
    private String device_id;

    @JSONField(name = "user_id")
    private String user_id;

    @JSONField(name = "android_id")
    private String android_id;

    @JSONField(name = "imei")
    private String imei;

    @JSONField(name = "imei1")
    private String imei1;

    @JSONField(name = "events")
    private Set<RealTimeLogEvent> events;

    public RealTimeLog() {
    }

    /**
     * Fills every field except timestamp, which stays 0 until setTimestamp is called, and
     * client_id, which keeps its default.
     */
    public RealTimeLog(String app_v, String device_id, String user_id, String android_id, String imei,
                       String imei1, Set<RealTimeLogEvent> events) {
        this.app_v = app_v;
        this.device_id = device_id;
        this.user_id = user_id;
        this.android_id = android_id;
        this.imei = imei;
        this.imei1 = imei1;
        this.events = events;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getApp_v() {
        return app_v;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public Set<RealTimeLogEvent> getEvents() {
        return events;
    }

    /**
     * Stores the set as given, so later addBehaveEvent calls add into the caller's set; a null
     * here makes the next add start a fresh HashSet.
     */
    public void setEvents(Set<RealTimeLogEvent> events) {
        this.events = events;
    }

    //新增数据到当前对象
    public void addBehaveEvent(RealTimeLogEvent behaveEvent) {
        if (PatchProxy.proxy(new Object[]{behaveEvent}, this, changeQuickRedirect, false, 22821, new Class[]{RealTimeLogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lazy creation covers both the no-arg constructor and a null set.
        if (events == null) {
            events = new HashSet<>();
        }
        // HashSet.add keeps the existing element when an equal one is already present: after
        // adding ("a","1") and then ("a","2"), the set still holds value "1". Events with an empty
        // name match only themselves, so each such instance is kept.
        events.add(behaveEvent);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22822, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RealTimeLog{" +
                "client_id='" + client_id + '\'' +
                ", app_v='" + app_v + '\'' +
                ", device_id='" + device_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", timestamp=" + timestamp +
                ", android_id='" + android_id + '\'' +
                ", imei='" + imei + '\'' +
                ", imei1='" + imei1 + '\'' +
                ", events=" + events +
                '}';
    }
}
