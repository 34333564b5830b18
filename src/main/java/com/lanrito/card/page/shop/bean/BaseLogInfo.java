/*
 * Carries one log record as a flat set of mutable properties and renders it as JSON through
 * toJsonString, which hands the whole object to fastjson so the JSON keys come from the public
 * getters, for example getApp_v giving app_v. The class is abstract but declares no abstract
 * methods, so only a subclass can be instantiated, and that subclass's own getters join the
 * output. Builder is a separate holder for the same values under camelCase names; what is set on
 * it stays in it and is read back through its getters. setUtm, setStid and toJsonString first
 * consult the Robust PatchProxy redirect before running their own bodies.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable covers the instance fields only; the static changeQuickRedirect is never written
 * with an instance, because Java serialization skips static fields.
 */
public abstract class BaseLogInfo implements IKeepSource, Serializable {

    /**
     * These eight values, 0 to 7, are the named choices for source_type; nothing in the class
     * checks that source_type holds one of them, and a record whose source_type was never set
     * reads 0, which matches SOURCE_TYPE_SQKB.
     */
    public static final int SOURCE_TYPE_SQKB = 0;
    public static final int SOURCE_TYPE_TAOBAO = 1;
    public static final int SOURCE_TYPE_SCHEME_ALI_DETAIL = 2;
    public static final int SOURCE_TYPE_FREE_COUPON = 3;
    public static final int SOURCE_TYPE_SHOP = 4;
    public static final int SOURCE_TYPE_SUPER_SEARCH_SHOP = 5;
    public static final int SOURCE_TYPE_H5 = 6;
    public static final int SOURCE_TYPE_CART_SHOP = 7;

    /**
     * Shared by every instance and passed to PatchProxy.proxy on each proxied call, so assigning
     * it changes the behaviour of all records at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field is private and reached only through its getter and setter, which is how fastjson
     * finds it when toJsonString runs; a field without a public getter would not appear in the
     * JSON.
     */
    private String app_v;
    private String user_id;
    private String taobao_user_id;
    /**
     * channel_id is an int while client_channel and ad_channel are strings, so it is written as a
     * JSON number and defaults to 0 rather than null.
     */
    private int channel_id;
    private String device_id;
    private String imei;
    private String android_id;
    private String imsi;
    private String client_id;
    /**
     * ts is held as text; nothing here parses or checks its format, so the caller decides its
     * form.
     */
    private String ts;
    private String search_word;
    private String session_id;

    private String item_id;
    private String appsession_id;
    private String client_channel;
    private String ad_channel;
    private String coupon_id;
    /**
     * Primitive fields such as source_type, sort_type, tab_type and query_type can never be null,
     * so they appear in every JSON output, defaulting to 0.
     */
    private int source_type;
    private String utm;
    private String stid;
    private String sq_ad_source;
    /**
     * lng and lat start at 0.0, so a record whose location was never set cannot be told apart from
     * one at coordinates 0.0, 0.0, and both are always written.
     */
    private double lng;
    private double lat;
    /**
     * setAb_info stores the map it is given and getAb_info returns that same map, so entries a
     * caller adds after setting it still show up in the next toJsonString.
     */
    private HashMap<String, String> ab_info;
    private FilterWords filter_word;
    private String sm_id;
    private String origin_search_word;
    private int sort_type;
    private int tab_type;
    private String tab_desc;
    private String page_name;
    /**
     * from_spid and spid are set and read independently; nothing in the class links the two.
     */
    private String from_spid;
    private String spid;
    private int query_type;


    public String getApp_v() {
        return app_v;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTaobao_user_id() {
        return taobao_user_id;
    }

    public void setTaobao_user_id(String taobao_user_id) {
        this.taobao_user_id = taobao_user_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getAppsession_id() {
        return appsession_id;
    }

    public void setAppsession_id(String appsession_id) {
        this.appsession_id = appsession_id;
    }

    public String getClient_channel() {
        return client_channel;
    }

    public void setClient_channel(String client_channel) {
        this.client_channel = client_channel;
    }

    public String getAd_channel() {
        return ad_channel;
    }

    public void setAd_channel(String ad_channel) {
        this.ad_channel = ad_channel;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getUtm() {
        return utm;
    }

    public void setUtm(String utm) {
        // When the redirect reports this call as supported, the method returns at once and utm
        // keeps its previous value.
        if (PatchProxy.proxy(new Object[]{utm}, this, changeQuickRedirect, false, 16065, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Unlike most setters here, the argument goes through StringUtils.nullToEmpty before it is
        // stored instead of being kept as given.
        this.utm = StringUtils.nullToEmpty(utm);
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        if (PatchProxy.proxy(new Object[]{stid}, this, changeQuickRedirect, false, 16066, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // stid gets the same StringUtils.nullToEmpty step as utm; these two are the only setters
        // in BaseLogInfo that transform their argument.
        this.stid = StringUtils.nullToEmpty(stid);
    }

    public String getSq_ad_source() {
        return sq_ad_source;
    }

    public void setSq_ad_source(String sq_ad_source) {
        this.sq_ad_source = sq_ad_source;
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

    public HashMap<String, String> getAb_info() {
        return ab_info;
    }

    public void setAb_info(HashMap<String, String> ab_info) {
        this.ab_info = ab_info;
    }

    public FilterWords getFilter_word() {
        return filter_word;
    }

    public void setFilter_word(FilterWords filter_word) {
        this.filter_word = filter_word;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getOrigin_search_word() {
        return origin_search_word;
    }

    public void setOrigin_search_word(String origin_search_word) {
        this.origin_search_word = origin_search_word;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public int getTab_type() {
        return tab_type;
    }

    public void setTab_type(int tab_type) {
        this.tab_type = tab_type;
    }

    public String getTab_desc() {
        return tab_desc;
    }

    public void setTab_desc(String tab_desc) {
        this.tab_desc = tab_desc;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String toJsonString() {
        // The proxy is given no arguments and a String return type; a supported result is returned
        // as the JSON text in place of the fastjson output.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16067, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // fastjson walks the runtime class, so a subclass's extra getters are included; with
        // default settings, properties whose value is null, such as a never-set search_word, are
        // left out, while primitives are always written, so a record where only setItem_id was
        // called still carries source_type and lat with their zero defaults next to item_id.
        return JSON.toJSONString(this);
    }

    public String getFrom_spid() {
        return from_spid;
    }

    public void setFrom_spid(String from_spid) {
        this.from_spid = from_spid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public int getQuery_type() {
        return query_type;
    }

    /**
     * The only setter in BaseLogInfo that returns this, so a call can be chained, as in
     * info.setQuery_type(2).toJsonString().
     */
    public BaseLogInfo setQuery_type(int query_type) {
        this.query_type = query_type;
        return this;
    }

    /**
     * Builder's own fields start at null, 0 or 0.0, and every setter stores its argument as given;
     * all setters except setSpid return this.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String androidId;
        private String adChannel;
        private String appV;
        private int channelId;
        private String clientId;
        private String deviceId;
        private String clientChannel;
        private String userId;
        private String taobaoUserId;
        private String imei;
        private String imsi;
        private String couponId;
        private String searchWord;
        private String originSearchWord;
        private String itemId;
        private String sessionId;
        private String utm;
        private String stid;
        private String sqAdSource;
        private String ts;
        private String fromSpid;
        /**
         * queryType is written by setQueryType and read by getQueryType, which sits at the end of
         * the class after the suffixed slots.
         */
        private int queryType;
        private String spid;
        /**
         * lat and lng share the outer class's limit: 0.0 is both the default and a valid
         * coordinate.
         */
        private double lat;
        private double lng;
        private int sortType;
        private int sourceType;
        private String appsessionId;
        private int tabType;
        private String tabDesc;
        private FilterWords filterWord;
        private String smId;
        private String pageName;
        /**
         * setAbInfo keeps the caller's map reference, and getAbInfo returns that same reference.
         */
        private HashMap<String, String> abInfo;

        public String getAdChannel() {
            return adChannel;
        }

        /**
         * Returning this lets calls chain on one object, e.g. new
         * Builder().setAdChannel(a).setAndroidId(b).setAppV(v) sets three fields of the same
         * Builder.
         */
        public Builder setAdChannel(String adChannel) {
            this.adChannel = adChannel;
            return this;
        }

        public String getAndroidId() {
            return androidId;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public String getAppV() {
            return appV;
        }

        public Builder setAppV(String appV) {
            this.appV = appV;
            return this;
        }

        public int getChannelId() {
            return channelId;
        }

        /**
         * channelId is an int here too, so leaving it unset reads 0.
         */
        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public String getClientChannel() {
            return clientChannel;
        }

        public Builder setClientChannel(String clientChannel) {
            this.clientChannel = clientChannel;
            return this;
        }

        public String getClientId() {
            return clientId;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public String getCouponId() {
            return couponId;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getFromSpid() {
            return fromSpid;
        }

        public Builder setFromSpid(String fromSpid) {
            this.fromSpid = fromSpid;
            return this;
        }

        public String getImei() {
            return imei;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public String getImsi() {
            return imsi;
        }

        public Builder setImsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public String getItemId() {
            return itemId;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public String getOriginSearchWord() {
            return originSearchWord;
        }

        public Builder setOriginSearchWord(String originSearchWord) {
            this.originSearchWord = originSearchWord;
            return this;
        }

        public String getPageName() {
            return pageName;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public String getSearchWord() {
            return searchWord;
        }

        public Builder setSearchWord(String searchWord) {
            this.searchWord = searchWord;
            return this;
        }

        public String getSessionId() {
            return sessionId;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public String getSmId() {
            return smId;
        }

        public Builder setSmId(String smId) {
            this.smId = smId;
            return this;
        }

        public String getSpid() {
            return spid;
        }

        /**
         * Returns void; a chain must call this last or as a separate statement.
         */
        public void setSpid(String spid) {
            this.spid = spid;
        }

        /**
         * queryType is read back through getQueryType by the shop log builder.
         */
        public Builder setQueryType(int queryType) {
            this.queryType = queryType;
            return this;
        }

        public String getSqAdSource() {
            return sqAdSource;
        }

        public Builder setSqAdSource(String sqAdSource) {
            this.sqAdSource = sqAdSource;
            return this;
        }

        public String getStid() {
            return stid;
        }

        public Builder setStid(String stid) {
            this.stid = stid;
            return this;
        }

        public double getLat() {
            return lat;
        }

        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public double getLng() {
            return lng;
        }

        public Builder setLng(double lng) {
            this.lng = lng;
            return this;
        }

        public HashMap<String, String> getAbInfo() {
            return abInfo;
        }

        public Builder setAbInfo(HashMap<String, String> abInfo) {
            this.abInfo = abInfo;
            return this;
        }

        public FilterWords getFilterWord() {
            return filterWord;
        }

        public Builder setFilterWord(FilterWords filterWord) {
            this.filterWord = filterWord;
            return this;
        }

        public String getTs() {
            return ts;
        }

        public Builder setTs(String ts) {
            this.ts = ts;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public int getSortType() {
            return sortType;
        }

        public Builder setSortType(int sortType) {
            this.sortType = sortType;
            return this;
        }

        public int getSourceType() {
            return sourceType;
        }

        /**
         * sourceType is not checked against the SOURCE_TYPE_ constants of the outer class.
         */
        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public String getTaobaoUserId() {
            return taobaoUserId;
        }

        public Builder setTaobaoUserId(String taobaoUserId) {
            this.taobaoUserId = taobaoUserId;
            return this;
        }

        public String getUtm() {
            return utm;
        }

        /**
         * Stores utm as given, null included, whereas BaseLogInfo.setUtm first passes it through
         * StringUtils.nullToEmpty; setStid here likewise skips that step.
         */
        public Builder setUtm(String utm) {
            this.utm = utm;
            return this;
        }

        public String getTabDesc() {
            return tabDesc;
        }

        public Builder setTabDesc(String tabDesc) {
            this.tabDesc = tabDesc;
            return this;
        }

        public String getAppsessionId() {
            return appsessionId;
        }

        public Builder setAppsessionId(String appsessionId) {
            this.appsessionId = appsessionId;
            return this;
        }

        public int getTabType() {
            return tabType;
        }

        public Builder setTabType(int tabType) {
            this.tabType = tabType;
            return this;
        }

        /**
         * Second set of slots that the shop log builder and LogInfoUtil fill and read back as a
         * pair (setX2 and getX2); they are separate from the plain fields above.
         */
        private String imei2;
        /**
         * Each suffixed slot is independent of its plain counterpart: setImei2 changes only imei2,
         * so getImei keeps returning whatever setImei stored.
         */
        private String imsi2;
        private String spid2;
        private String stid2;
        private String ts2;
        private String utm2;
        /**
         * lat2 and lng2 also default to 0.0 until their setters run.
         */
        private double lat2;
        private double lng2;

        public String getImei2() {
            return imei2;
        }

        public Builder setImei2(String imei2) {
            this.imei2 = imei2;
            return this;
        }

        public String getImsi2() {
            return imsi2;
        }

        public Builder setImsi2(String imsi2) {
            this.imsi2 = imsi2;
            return this;
        }

        public String getSpid2() {
            return spid2;
        }

        public Builder setSpid2(String spid2) {
            this.spid2 = spid2;
            return this;
        }

        public String getStid2() {
            return stid2;
        }

        public Builder setStid2(String stid2) {
            this.stid2 = stid2;
            return this;
        }

        public String getTs2() {
            return ts2;
        }

        public Builder setTs2(String ts2) {
            this.ts2 = ts2;
            return this;
        }

        public String getUtm2() {
            return utm2;
        }

        public Builder setUtm2(String utm2) {
            this.utm2 = utm2;
            return this;
        }

        public double getLat2() {
            return lat2;
        }

        public Builder setLat2(double lat2) {
            this.lat2 = lat2;
            return this;
        }

        public double getLng2() {
            return lng2;
        }

        public Builder setLng2(double lng2) {
            this.lng2 = lng2;
            return this;
        }

        /**
         * Returns 0 until setQueryType has been called, since queryType is an int.
         */
        public int getQueryType() {
            return queryType;
        }

    }
}
