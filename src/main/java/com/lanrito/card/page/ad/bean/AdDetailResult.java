/*
 * Holds the ad info parsed from an API response and passes the coupon check and trace-id tagging
 * on to that ad info.
 */
package com.lanrito.card.page.ad.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;

public class AdDetailResult implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by fastjson from the "ad_info" key; it stays null when the response has no such key.
     */
    @JSONField(name = "ad_info")
    private AdInfo adInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isCouponAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6990, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing ad info counts as not a coupon ad instead of throwing.
        if(adInfo != null) {
            return adInfo.isCouponAd();
        }
        return false;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 6991, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pushes the trace id down into the ad info so it travels with that object; with no ad
        // info the id is dropped.
        if(adInfo != null) adInfo.setLocalApiTraceId(apiTraceId);
    }
}
