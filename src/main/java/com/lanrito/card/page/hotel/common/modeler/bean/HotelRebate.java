/*
 * Describes one hotel in a search result list: its id, name, minimum price, picture, score, star
 * rating, comment count, features, platform name, location and distance, plus a status and two
 * client-side fields. Fastjson reads the snake_case keys into the annotated camelCase fields, and
 * the unannotated fields bind under their own names. Three getters first run the hot-patch hook
 * and then pass their strings through StringUtils.nullToEmpty, while every other accessor returns
 * or stores the raw value.
 */
package com.lanrito.card.page.hotel.common.modeler.bean;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店返利bean
 */

public class HotelRebate implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the values for status; if status is never set, the int field stays 0, which
     * matches none of the three constants.
     */
    public static final int STATUS_NORMAL = 1;//默认状态
    public static final int STATUS_NO_PRICE = 2;//无价格
    public static final int STATUS_BOOKED = 3;//已预订

    @JSONField(name = "hotel_id")
    private long hotelId;
    @JSONField(name = "hotel_name")
    private String hotelName;
    @JSONField(name = "min_price")
    private String minPrice;
    @JSONField(name = "pic_url")
    private String picUrl;
    /**
     * Has no JSONField annotation, so, like features, platformName, distance and status, it binds
     * under its own field name.
     */
    private String score;
    @JSONField(name = "star_rating")
    private int starRating;
    @JSONField(name = "comment_count")
    private int commentCount;
    private List<HotelFeatures> features;
    private String platformName;
    @JSONField(name = "geo_info")
    private HotelAddress geoInfo;
    private String distance;
    /**
     * This flag and localStringBuilder carry no JSON key annotation; the builder holds Android
     * styled text and stays null until setLocalStringBuilder is called.
     */
    private boolean localIsPriceChanged;//是否处理比价切换
    private SpannableStringBuilder localStringBuilder;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getHotelId() {
        return hotelId;
    }

    public void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * If the hot-patch hook reports the call as handled, its result replaces the body; otherwise
     * the stored minPrice goes through StringUtils.nullToEmpty instead of reaching the caller raw.
     */
    public String getMinPrice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9016, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StringUtils.nullToEmpty(minPrice);
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Uses the same hook check as getMinPrice, then routes score through StringUtils.nullToEmpty;
     * the score is text, so numeric comparisons need parsing.
     */
    public String getScore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9017, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StringUtils.nullToEmpty(score);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<HotelFeatures> getFeatures() {
        return features;
    }

    public void setFeatures(List<HotelFeatures> features) {
        this.features = features;
    }

    /**
     * Follows the same hook-then-nullToEmpty pattern; setPlatformName stores whatever it is
     * passed, including null, and only this getter applies the helper.
     */
    public String getPlatformName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9018, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StringUtils.nullToEmpty(platformName);
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public HotelAddress getGeoInfo() {
        return geoInfo;
    }

    public void setGeoInfo(HotelAddress geoInfo) {
        this.geoInfo = geoInfo;
    }

    /**
     * Unlike the three wrapped getters, this returns distance raw, so it is null if the value was
     * never set.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isLocalIsPriceChanged() {
        return localIsPriceChanged;
    }

    public void setLocalIsPriceChanged(boolean localIsPriceChanged) {
        this.localIsPriceChanged = localIsPriceChanged;
    }

    public SpannableStringBuilder getLocalStringBuilder() {
        return localStringBuilder;
    }

    public void setLocalStringBuilder(SpannableStringBuilder localStringBuilder) {
        this.localStringBuilder = localStringBuilder;
    }

}
