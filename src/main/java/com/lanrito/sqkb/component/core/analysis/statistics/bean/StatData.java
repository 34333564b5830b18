/*
 * Holds one analytics event record as a flat set of user, device, session and location fields plus
 * a nested StatEventInfo, and turns it into a JSON line through toSusliksLogText. Callers fill it
 * through the setters in any order, and serialisation reads whatever the fields hold at that
 * moment. Most String setters first ask PatchProxy whether the call is handled elsewhere,
 * returning early if so, and otherwise store the value through StringUtils.nullToEmpty. Those
 * String fields start as empty strings rather than null. Each @JSONField name sets the snake_case
 * key that the field gets in the JSON output.
 */
package com.lanrito.sqkb.component.core.analysis.statistics.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Fields are plain mutable state with no synchronisation, so serialising on one thread while
 * another thread calls setters can capture a partly filled record.
 */
public class StatData implements LogEvent, IKeepSource {
    /**
     * Event type strings; setEventType stores any string it is given, so nothing in this class
     * checks eventType against these values.
     */
    public static final String EVENT_TYPE_UMENG = "umeng";
    public static final String EVENT_TYPE_PV = "pv";
    public static final String EVENT_TYPE_CLICK = "click";
    public static final String EVENT_TYPE_QUIT = "quit";
    public static final String EVENT_TYPE_VIEW = "view";
    public static final String EVENT_TYPE_BASIC = "basic";
    public static final String EVENT_TYPE_MONITOR = "monitor";

    /**
     * Static hook shared by all instances and passed to every PatchProxy.proxy guard below; the
     * result of each guard decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "user_id")
    private int userId;

    @JSONField(name = "session_id")
    private String sessionId = "";

    @JSONField(name = "appsession_id")
    private String appSessionId = "";

    @JSONField(name = "utm")
    private String utm = ""; // 渠道来源

    @JSONField(name = "sq_ad_source")
    private String sqAdSource = ""; // 广告来源

    @JSONField(name = "tb_user_id")
    private String tbUserId = "";

    @JSONField(name = "ad_channel")
    private String adChannel = "";

    @JSONField(name = "device_id")
    private String deviceId = "";

    @JSONField(name = "device_brand")
    private String deviceBrand = "";

    @JSONField(name = "device_model")
    private String deviceModel = "";

    @JSONField(name = "union_id")
    private String unionId = ""; // 唯一id

    @JSONField(name = "client_id")
    private int clientId;

    @JSONField(name = "client_channel")
    private String clientChannel = "";

    @JSONField(name = "app_v")
    private String appV = "";

    @JSONField(name = "os_v")
    private String osV = ""; // 系统版本

    @JSONField(name = "net")
    private String net = "";

    @JSONField(name = "aid_idfa")
    private String aidIdfa = ""; // Android的AID / iOS的IDFA

    @JSONField(name = "imei")
    private String imei = "";

    @JSONField(name = "imei2")
    private String imei2 = "";

    @JSONField(name = "imsi")
    private String imsi = "";

    @JSONField(name = "ab_v")
    private Map<String, String> abTestV;

    @JSONField(name = "lng")
    private double lng;

    @JSONField(name = "lat")
    private double lat;

    @JSONField(name = "event_time")
    private long eventTime;

    @JSONField(name = "event_name")
    private String eventName = "";

    @JSONField(name = "event_type")
    private String eventType = "";

    @JSONField(name = "event_id")
    private String eventId = "";

    @JSONField(name = "trace_id")
    private String traceId = "";

    @JSONField(name = "platform")
    private String platform = "android";

    @JSONField(name = "event_info")
    private StatEventInfo eventInfo;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Same pattern as the other guarded String setters: if the PatchProxy result reports
     * isSupported, the body is skipped; otherwise null is stored as an empty string, so
     * setSessionId(null) leaves sessionId equal to "".
     */
    public void setSessionId(String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 22932, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sessionId = StringUtils.nullToEmpty(sessionId);
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    public void setAppSessionId(String appSessionId) {
        if (PatchProxy.proxy(new Object[]{appSessionId}, this, changeQuickRedirect, false, 22933, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.appSessionId = StringUtils.nullToEmpty(appSessionId);
    }

    public String getUtm() {
        return utm;
    }

    public void setUtm(String utm) {
        if (PatchProxy.proxy(new Object[]{utm}, this, changeQuickRedirect, false, 22934, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.utm = StringUtils.nullToEmpty(utm);
    }

    public String getSqAdSource() {
        return sqAdSource;
    }

    public void setSqAdSource(String sqAdSource) {
        if (PatchProxy.proxy(new Object[]{sqAdSource}, this, changeQuickRedirect, false, 22935, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sqAdSource = StringUtils.nullToEmpty(sqAdSource);
    }

    public String getTbUserId() {
        return tbUserId;
    }

    public void setTbUserId(String tbUserId) {
        if (PatchProxy.proxy(new Object[]{tbUserId}, this, changeQuickRedirect, false, 22936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tbUserId = StringUtils.nullToEmpty(tbUserId);
    }

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        if (PatchProxy.proxy(new Object[]{adChannel}, this, changeQuickRedirect, false, 22937, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adChannel = StringUtils.nullToEmpty(adChannel);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 22938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.deviceId = StringUtils.nullToEmpty(deviceId);
    }

    public void setDeviceBrand(String deviceBrand) {
        if (PatchProxy.proxy(new Object[]{deviceBrand}, this, changeQuickRedirect, false, 22939, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.deviceBrand = StringUtils.nullToEmpty(deviceBrand);
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        if (PatchProxy.proxy(new Object[]{deviceModel}, this, changeQuickRedirect, false, 22940, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.deviceModel = StringUtils.nullToEmpty(deviceModel);
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, this, changeQuickRedirect, false, 22941, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.unionId = StringUtils.nullToEmpty(unionId);
    }

    public int getClientId() {
        return clientId;
    }

    /**
     * Like setUserId, this setter has no PatchProxy guard, so the value is always assigned
     * directly.
     */
    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientChannel() {
        return clientChannel;
    }

    public void setClientChannel(String clientChannel) {
        if (PatchProxy.proxy(new Object[]{clientChannel}, this, changeQuickRedirect, false, 22942, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clientChannel = StringUtils.nullToEmpty(clientChannel);
    }

    public String getAppV() {
        return appV;
    }

    public void setAppV(String appV) {
        if (PatchProxy.proxy(new Object[]{appV}, this, changeQuickRedirect, false, 22943, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.appV = StringUtils.nullToEmpty(appV);
    }

    public String getOsV() {
        return osV;
    }

    public void setOsV(String osV) {
        if (PatchProxy.proxy(new Object[]{osV}, this, changeQuickRedirect, false, 22944, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.osV = StringUtils.nullToEmpty(osV);
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        if (PatchProxy.proxy(new Object[]{net}, this, changeQuickRedirect, false, 22945, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.net = StringUtils.nullToEmpty(net);
    }

    public String getAidIdfa() {
        return aidIdfa;
    }

    public void setAidIdfa(String aidIdfa) {
        if (PatchProxy.proxy(new Object[]{aidIdfa}, this, changeQuickRedirect, false, 22946, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.aidIdfa = StringUtils.nullToEmpty(aidIdfa);
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        if (PatchProxy.proxy(new Object[]{imei}, this, changeQuickRedirect, false, 22947, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imei = StringUtils.nullToEmpty(imei);
    }

    public String getImei2() {
        return imei2;
    }

    public void setImei2(String imei2) {
        if (PatchProxy.proxy(new Object[]{imei2}, this, changeQuickRedirect, false, 22948, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imei2 = StringUtils.nullToEmpty(imei2);
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        if (PatchProxy.proxy(new Object[]{imsi}, this, changeQuickRedirect, false, 22949, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imsi = StringUtils.nullToEmpty(imsi);
    }

    public Map<String, String> getAbTestV() {
        return abTestV;
    }

    /**
     * Unlike the String setters, this one neither guards nor normalises: null is kept, and the
     * caller's own map is stored, so later changes to that map show up in the serialised output.
     */
    public void setAbTestV(Map<String, String> abTestV) {
        this.abTestV = abTestV;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 22950, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.eventName = StringUtils.nullToEmpty(eventName);
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        if (PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 22951, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.eventType = StringUtils.nullToEmpty(eventType);
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 22952, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.eventId = StringUtils.nullToEmpty(eventId);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        if (PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 22953, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.traceId = StringUtils.nullToEmpty(traceId);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 22954, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.platform = StringUtils.nullToEmpty(platform);
    }

    public StatEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(StatEventInfo eventInfo) {
        // Stores the reference as given, so changes made to the StatEventInfo after this call
        // still appear in any later serialisation.
        this.eventInfo = eventInfo;
    }

    @Override
    public String toSusliksLogText() {
        // When the guard handles the call, the method returns the patch's String instead of the
        // JSON built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22955, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // WriteEnumUsingToString writes enum values through toString() instead of their name;
            // no field declared here is an enum, so the feature matters only for values placed
            // inside the nested maps.
            return JSON.toJSONString(StatData.this, SerializerFeature.WriteEnumUsingToString);
        } catch (Exception e) {
            return "";
        }
    }

}
