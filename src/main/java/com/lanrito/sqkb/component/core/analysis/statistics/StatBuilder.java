/*
 * Builds analytics events with a fluent API and hands them to SusliksAgent. A static factory fixes
 * the event type (basic, monitor, view, click, pv or quit). Chained setters then collect the name,
 * trace id, position, description, page info and the object and extend maps. send or
 * sendImmediately creates a StatData and passes it to dispatch, which fills device, client, user
 * and session fields in that order and keeps any field that is already non-empty. dispatch then
 * logs the JSON when Log2 is enabled, sends click, basic and forced events at once, and queues the
 * rest. Static fields hold the app session id, utm, ad source and last location; every builder
 * shares them and reads them at dispatch time.
 */
package com.lanrito.sqkb.component.core.analysis.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ex.sdk.android.susliks.core.SusliksAgent;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.app.AppConfig;
import com.lanrito.sqkb.component.core.env.AppEnv;
import com.lanrito.sqkb.component.core.env.DeviceEnv;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.service.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集构建器
 */
public class StatBuilder {
    /**
     * Patch hook read by each PatchProxy.proxy call in this class; most methods call it first, and
     * when it reports isSupported, the patch's result is returned instead of running the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String eventType;
    private String eventName;
    private String desc;
    /**
     * -1 means no position; buildEventId then writes "pos" instead of a 1-based number.
     */
    private int position = -1;
    /**
     * eventName(...) resets this to null through eventNameAndTraceId, so traceId(...) must be
     * called after eventName(...) to take effect.
     */
    private String traceId;
    /**
     * Per-builder session id, copied into StatData only when its session id is still empty; it is
     * separate from the static appSessionId.
     */
    private String sessionId;
    /**
     * Any value set through platform(...) replaces this default and StatData's own "android".
     */
    private String platform = "android";

    /**
     * spid(...) writes into this only if it was set first, and it reaches the event only when
     * hasPageInfo finds a non-empty page or module field.
     */
    private StatEventInfo.BaseInfo baseInfo;
    /**
     * Created lazily by putObjectInfo; a null or empty map means the sent event carries no object
     * info.
     */
    private HashMap<String, Object> objectInfo;
    private HashMap<String, Object> extend;

    /**
     * Static values shared by all builders and read by fillSessionInfo at dispatch, so a value set
     * now applies to every later event.
     */
    private static String appSessionId;
    private static String utm;
    private static String sqAdSource;

    /**
     * Last coordinates from setLocation, 0.0 until it is called; fillDeviceInfo copies them into
     * every event with no empty check.
     */
    private static double longitude;
    private static double latitude;

    /**
     * Constructors are private, so instances come only from the static factories, which fix the
     * event type.
     */
    private StatBuilder() {
        this("");
    }

    private StatBuilder(String eventType) {
        this(eventType, null, null);
    }

    private StatBuilder(String eventType, String eventName, String traceId) {
        this.eventType = eventType;
        this.eventName = eventName;
        this.traceId = traceId;
    }

    public static StatBuilder basic() {
        // Returns the patch's builder when one handles the call; otherwise a "basic" builder,
        // which dispatch always sends at once.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22898, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("basic");
    }

    public static StatBuilder monitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22900, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("monitor");
    }

    public static StatBuilder view() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22901, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // The event name stays null here and can be set later with eventName(...).
        return view((String) null);
    }

    public static StatBuilder view(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, null, changeQuickRedirect, true, 22902, new Class[]{String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("view", eventName, null);
    }

    public static StatBuilder view(String eventName, String traceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName, traceId}, null, changeQuickRedirect, true, 22903, new Class[]{String.class, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("view", eventName, traceId);
    }

    public static StatBuilder click() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22904, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return click((String) null);
    }

    public static StatBuilder click(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, null, changeQuickRedirect, true, 22905, new Class[]{String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("click", eventName, null);
    }

    public static StatBuilder click(String eventName, String traceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName, traceId}, null, changeQuickRedirect, true, 22906, new Class[]{String.class, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("click", eventName, traceId);
    }

    /**
     * pv, quit, view and monitor events are queued by send() and go out at once only through
     * sendImmediately().
     */
    public static StatBuilder pv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22907, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("pv");
    }

    public static StatBuilder quit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22908, new Class[0], StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return new StatBuilder("quit");
    }

    /**
     * Also clears traceId, because it delegates with a null trace id; e.g. click("a",
     * "t1").eventName("b") ends up with traceId null.
     */
    public StatBuilder eventName(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 22909, new Class[]{String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return eventNameAndTraceId(eventName, null);
    }

    public StatBuilder eventNameAndTraceId(String eventName, String traceId) {
        this.eventName = eventName;
        this.traceId = traceId;
        return this;
    }

    public StatBuilder desc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * Zero-based; buildEventId adds one, so position(0) shows as "1" in the event id.
     */
    public StatBuilder position(int position) {
        this.position = position;
        return this;
    }

    public StatBuilder traceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public StatBuilder baseInfo(StatEventInfo.BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        return this;
    }

    /**
     * An empty spid is ignored, and so is any spid given before baseInfo(...), since no BaseInfo
     * exists yet to hold it.
     */
    public StatBuilder spid(String spid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spid}, this, changeQuickRedirect, false, 22911, new Class[]{String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else if (StringUtils.isEmpty(spid)) {
            return this;
        } else {
            if (this.baseInfo != null) {
                this.baseInfo.setSpid(spid);
            }

            return this;
        }
    }

    /**
     * Creates the map through objectInfo(...) on first use, then adds the pair only if putIfValid
     * accepts it.
     */
    public StatBuilder putObjectInfo(String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 22912, new Class[]{String.class, Object.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        if (objectInfo == null) {
            objectInfo(new HashMap<String, Object>());
        }

        putIfValid(objectInfo, key, value);
        return this;
    }

    /**
     * The first non-null map is stored by reference, so later puts also change the caller's map;
     * after that, maps are merged with putAll, and on a clash the later map's value wins. Entries
     * merged this way skip putIfValid's checks, so null or empty values get through.
     */
    public StatBuilder objectInfo(HashMap<String, Object> objectInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objectInfo}, this, changeQuickRedirect, false, 22913, new Class[]{HashMap.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        if (this.objectInfo == null) {
            this.objectInfo = objectInfo;
        } else if (objectInfo != null) {
            this.objectInfo.putAll(objectInfo);
        }

        return this;
    }

    public StatBuilder putExtend(String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 22914, new Class[]{String.class, Object.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        if (this.extend == null) {
            extend(new HashMap<String, Object>());
        }

        putIfValid(this.extend, key, value);
        return this;
    }

    /**
     * 设置扩展字段，会跟之前的map数据合并
     */
    public StatBuilder extend(HashMap<String, Object> extend) {
        // Follows the same rules as objectInfo(...): the first map is kept by reference, and later
        // maps are merged with putAll without putIfValid filtering.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extend}, this, changeQuickRedirect, false, 22915, new Class[]{HashMap.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        if (this.extend == null) {
            this.extend = extend;
        } else if (extend != null) {
            this.extend.putAll(extend);
        }

        return this;
    }

    public StatBuilder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Null is stored as given and still replaces the StatData's platform, because fillSessionInfo
     * sets platform without an empty check.
     */
    public StatBuilder platform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * 采集构建器主动触发采集数据的方法
     */
    public void send() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a fresh StatData, so calling send twice emits two events from the same
        // builder state, both with the same event id.
        dispatch(new StatData(), false);
    }

    /**
     * 采集构建器立即触发采集数据的方法
     */
    public void sendImmediately() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The true flag makes dispatch send even view, pv, quit or monitor events at once instead
        // of queueing them.
        dispatch(new StatData(), true);
    }

    /**
     * 触发采集埋点
     *
     * @param statData       采集实体
     * @param forceImmediate 是否立即发送
     */
    private void dispatch(StatData statData, boolean forceImmediate) {
        if (PatchProxy.proxy(new Object[]{statData, new Byte(forceImmediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22919, new Class[]{StatData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (statData == null) {
        } else {
            // Each fill step sets only fields that are still empty or zero, so a value already on
            // the StatData wins over the builder's or environment's value.
            fillDeviceInfo(statData);
            fillClientInfo(statData);
            fillUserInfo(statData);
            // fillSessionInfo must run before the routing check below, because it is what copies
            // the builder's event type into the StatData.
            fillSessionInfo(statData);

            // Serialization to JSON runs only when logging is enabled, so it costs nothing on the
            // normal send path.
            if (Log2.isEnabled()) {
                logJson(statData);
            }

            // click、basic 事件立即上报，其余进入缓存
            if (isClickOrBasic(statData.getEventType()) || forceImmediate) {
                SusliksAgent.sendNow(statData);
            } else {
                SusliksAgent.enqueue(statData);
            }

        }
    }

    private boolean isClickOrBasic(String eventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 22920, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Putting the literal first makes a null event type return false, so such an event is
            // queued unless forced.
            return "click".equals(eventType) || "basic".equals(eventType);
        }
    }

    private void logJson(StatData statData) {
        if (PatchProxy.proxy(new Object[]{statData}, this, changeQuickRedirect, false, 22921, new Class[]{StatData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fields are sorted and pretty-printed for readable debug output, and enums are written
        // with toString.
        String json = statData == null ? "null" : JSON.toJSONString(statData, new SerializerFeature[]{SerializerFeature.WriteEnumUsingToString, SerializerFeature.SortField, SerializerFeature.PrettyFormat});
        // The tag is the runtime class's simple name plus " json", e.g. "StatBuilder json".
        String tag = this.tag() + " json";
        Log2.logDebug(tag, "===================================================");
        Log2.logDebug(tag, json);
    }

    /**
     * 上报采集数据缓存
     */
    public static void flush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Static so it can run without a builder; it only delegates to SusliksAgent.flush().
        SusliksAgent.flush();
    }

    /**
     * 记录经纬度，并上报一条 loc_info 基础事件
     */
    public static void setLocation(double longitude, double latitude) {
        if (PatchProxy.proxy(new Object[]{new Double(longitude), new Double(latitude)}, null, changeQuickRedirect, true, 22923, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The statics are set before building the event, so fillDeviceInfo also stamps the new
        // coordinates on this loc_info event.
        StatBuilder.longitude = longitude;
        StatBuilder.latitude = latitude;

        // This is a basic event, so dispatch sends it at once; lng and lat are boxed Doubles,
        // which are non-null and so pass putIfValid.
        StatBuilder.basic()
                .eventName("loc_info")
                .putObjectInfo("lng", longitude)
                .putObjectInfo("lat", latitude)
                .send();
    }

    public static double getLongitude() {
        return longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    /**
     * Stored as given, null included; fillSessionInfo copies it only into events whose
     * appSessionId is still empty.
     */
    public static void setAppSessionId(String appSessionId) {
        StatBuilder.appSessionId = appSessionId;
    }

    public static String getAppSessionId() {
        return appSessionId;
    }

    public static void setUtm(String utm) {
        StatBuilder.utm = utm;
    }

    public static String getUtm() {
        return utm;
    }

    public static String getSqAdSource() {
        return sqAdSource;
    }

    public static void setSqAdSource(String sqAdSource) {
        StatBuilder.sqAdSource = sqAdSource;
    }

    /**
     * Device ids and IMEI/IMSI come from DeviceIdManager, and brand, model, OS, network and
     * aidIdfa come from DeviceEnv statics. lng and lat are always overwritten, so a location
     * already on the StatData never survives.
     */
    private static void fillDeviceInfo(StatData statData) {
        if (PatchProxy.proxy(new Object[]{statData}, null, changeQuickRedirect, true, 22924, new Class[]{StatData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statData != null) {
            if (StringUtils.isEmpty((CharSequence) statData.getDeviceId())) {
                statData.setDeviceId(DeviceIdManager.getInstance().getDeviceId());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getDeviceBrand())) {
                statData.setDeviceBrand(DeviceEnv.deviceBrand);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getDeviceModel())) {
                statData.setDeviceModel(DeviceEnv.deviceModel);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getOsV())) {
                statData.setOsV(DeviceEnv.osVersion);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getNet())) {
                statData.setNet(DeviceEnv.net);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getAidIdfa())) {
                statData.setAidIdfa(DeviceEnv.aidIdfa);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getImei())) {
                statData.setImei(DeviceIdManager.getInstance().getImei());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getImei2())) {
                statData.setImei2(DeviceIdManager.getInstance().getImei2());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getImsi())) {
                statData.setImsi(DeviceIdManager.getInstance().getImsi());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getUnionId())) {
                // The union id comes from the channel service, not from the device id manager.
                statData.setUnionId(ServiceManager.getInstance().getChannelService().getUnionId());
            }
            statData.setLng(longitude);
            statData.setLat(latitude);
        }
    }

    private static void fillClientInfo(StatData statData) {
        if (PatchProxy.proxy(new Object[]{statData}, null, changeQuickRedirect, true, 22925, new Class[]{StatData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statData != null) {
            // For the numeric client id, 0 counts as unset; the String fields use empty checks
            // instead.
            if (statData.getClientId() == 0) {
                statData.setClientId(AppConfig.clientId);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getClientChannel())) {
                statData.setClientChannel(AppEnv.clientChannel);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getAdChannel())) {
                statData.setAdChannel(ServiceManager.getInstance().getChannelService().getAdChannel());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getAppV())) {
                statData.setAppV(AppEnv.appVersion);
            }

        }
    }

    private static void fillUserInfo(StatData statData) {
        if (PatchProxy.proxy(new Object[]{statData}, null, changeQuickRedirect, true, 22926, new Class[]{StatData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statData != null) {
            // A user id of 0 counts as unset and is replaced by the user service's id.
            if (statData.getUserId() == 0) {
                statData.setUserId(ServiceManager.getInstance().getUserService().getUserId());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getTbUserId())) {
                statData.setTbUserId(ServiceManager.getInstance().getUserService().getTbUserId());
            }

            // AB test versions are copied only when the StatData's map is null or empty.
            if (MapUtils.isEmpty(statData.getAbTestV())) {
                statData.setAbTestV(ServiceManager.getInstance().getAbTestService().getAbTestVersions());
            }

        }
    }

    /**
     * Unlike the other fill methods, this is an instance method, because it copies the builder's
     * own fields as well as the static session values.
     */
    private void fillSessionInfo(StatData statData) {
        if (PatchProxy.proxy(new Object[]{statData}, this, changeQuickRedirect, false, 22927, new Class[]{StatData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statData != null) {
            if (StringUtils.isEmpty((CharSequence) statData.getSessionId())) {
                statData.setSessionId(this.sessionId);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getAppSessionId())) {
                statData.setAppSessionId(appSessionId);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getUtm())) {
                statData.setUtm(utm);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getSqAdSource())) {
                statData.setSqAdSource(sqAdSource);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getEventName())) {
                statData.setEventName(this.eventName);
            }

            if (StringUtils.isEmpty((CharSequence) statData.getEventType())) {
                statData.setEventType(this.eventType);
            }

            // The id is built from the builder's fields, not the StatData's, so it ignores any
            // event name already on the StatData.
            if (StringUtils.isEmpty((CharSequence) statData.getEventId())) {
                statData.setEventId(this.buildEventId());
            }

            if (StringUtils.isEmpty((CharSequence) statData.getTraceId())) {
                statData.setTraceId(this.traceId);
            }

            statData.setPlatform(this.platform);

            // 0 means unset; the time is taken at dispatch, not when the builder was created.
            if (statData.getEventTime() == 0L) {
                statData.setEventTime(System.currentTimeMillis());
            }

            // Event info is built only when the StatData has none and at least one part has
            // content; e.g. a builder with only an extend map yields an event info on which this
            // code sets only extend.
            if (statData.getEventInfo() == null) {
                boolean hasBaseInfo = hasPageInfo(this.baseInfo);
                boolean hasObjectInfo = !MapUtils.isEmpty(this.objectInfo);
                boolean hasExtend = !MapUtils.isEmpty(this.extend);
                StatEventInfo eventInfo = null;
                if (hasBaseInfo || hasObjectInfo || hasExtend) {
                    eventInfo = new StatEventInfo();
                    if (hasBaseInfo) {
                        eventInfo.setBaseInfo(this.baseInfo);
                    }

                    if (hasObjectInfo) {
                        eventInfo.setObjectInfo(this.objectInfo);
                    }

                    if (hasExtend) {
                        eventInfo.setExtend(this.extend);
                    }
                }

                if (eventInfo != null) {
                    statData.setEventInfo(eventInfo);
                }
            }

        }
    }

    /**
     * Joins five parts with '#' and uses a placeholder for each missing one. Example: eventName
     * "buy", curPage "home", no curModule, position 2 and no desc give
     * "buy#home#cur_module#3#desc"; with nothing set the result is
     * "event_name#cur_page#cur_module#pos#desc".
     */
    private String buildEventId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22928, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String eventName = StringUtils.isEmpty((CharSequence) this.eventName) ? "event_name" : this.eventName;
            String curPage = "cur_page";
            String curModule = "cur_module";
            if (this.baseInfo != null) {
                if (!StringUtils.isEmpty((CharSequence) this.baseInfo.getCurPage())) {
                    curPage = this.baseInfo.getCurPage();
                }

                if (!StringUtils.isEmpty((CharSequence) this.baseInfo.getCurModule())) {
                    curModule = this.baseInfo.getCurModule();
                }
            }

            String position = this.position >= 0 ? String.valueOf(this.position + 1) : "pos";
            String desc = StringUtils.isEmpty((CharSequence) this.desc) ? "desc" : this.desc;
            return String.format("%s#%s#%s#%s#%s", eventName, curPage, curModule, position, desc);
        }
    }

    /**
     * True when any of the four page or module fields is non-empty; a BaseInfo holding only spid
     * counts as empty and is left out of the event.
     */
    private static boolean hasPageInfo(StatEventInfo.BaseInfo baseInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseInfo}, null, changeQuickRedirect, true, 22929, new Class[]{StatEventInfo.BaseInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (baseInfo == null) {
            return false;
        } else {
            return !StringUtils.isEmpty((CharSequence) baseInfo.getCurPage()) || !StringUtils.isEmpty((CharSequence) baseInfo.getCurModule()) || !StringUtils.isEmpty((CharSequence) baseInfo.getFromPage()) || !StringUtils.isEmpty((CharSequence) baseInfo.getFromModule());
        }
    }

    /**
     * Drops the pair when the map is null, the key is empty, the value is null or the value is an
     * empty CharSequence; e.g. ("title", "") is dropped but ("count", 0) is kept. An existing key
     * is overwritten.
     */
    private static void putIfValid(Map<String, Object> map, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{map, key, value}, null, changeQuickRedirect, true, 22930, new Class[]{Map.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        } else if (map != null && !StringUtils.isEmpty((CharSequence) key) && value != null && (!(value instanceof CharSequence) || !StringUtils.isEmpty((CharSequence) value))) {
            map.put(key, value);
        }
    }

    private String tag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22931, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.getClass().getSimpleName();
        }
    }
}
