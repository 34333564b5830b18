/*
 * Carries one response of coupons and topics together with a title, two counters, a type code and
 * two fields named as local values. It implements Serializable, so instances can go through Java
 * serialization, and ApiTraceAware, whose onSetApiTraceId hook hands a received trace id together
 * with coupon_list to CouponListUtils.applyApiTraceId. All other members are plain getters and
 * setters that store values as given.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.io.Serializable;
import java.util.List;

/**
 * 券列表
 */

public class CouponListResult implements IKeepSource, ApiTraceAware, Serializable {

    /**
     * Values for the type field; setType does not check against them, so any int can be stored.
     */
    public final static int TYPE_SIMILAR = 1;
    public final static int TYPE_LEADERBOARD = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Topic> topic_list;
    private List<Coupon> coupon_list;
    private String title;
    private long localDiffTime;
    private int new_k9_count;
    private int new_k9_count_today;
    private int localFilterRepeat;
    private int type;

    public List<Topic> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<Topic> topic_list) {
        this.topic_list = topic_list;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLocalDiffTime() {
        return localDiffTime;
    }

    public void setLocalDiffTime(long localDiffTime) {
        this.localDiffTime = localDiffTime;
    }

    public int getNew_k9_count() {
        return new_k9_count;
    }

    public void setNew_k9_count(int new_k9_count) {
        this.new_k9_count = new_k9_count;
    }

    public int getNew_k9_count_today() {
        return new_k9_count_today;
    }

    public void setNew_k9_count_today(int new_k9_count_today) {
        this.new_k9_count_today = new_k9_count_today;
    }

    public int getLocalFilterRepeat() {
        return localFilterRepeat;
    }

    public void setLocalFilterRepeat(int localFilterRepeat) {
        this.localFilterRepeat = localFilterRepeat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * When the PatchProxy call reports isSupported, the call counts as handled and coupon_list is
     * left to that result; otherwise the trace id is applied to the list.
     */
    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 4563, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // coupon_list may still be null here if no setter ran, and how that is handled rests
            // on CouponListUtils.
            CouponListUtils.applyApiTraceId(coupon_list, apiTraceId);
        }
    }
}
