/*
 * Holds one advertisement entry mapped from JSON by fastjson, where each field's @JSONField name
 * gives the key it binds to. The adType values are named by AD_TYPE_IMG and AD_TYPE_COUPON, but
 * isCouponAd and the coupon accessors depend on whether coupon_info is present, not on adType. The
 * coupon accessors read through to the nested Coupon and return an empty string or 0 when it is
 * absent, so callers need no null check, and setLocalApiTraceId writes through to it the same way.
 * The delegating methods can also be replaced by a Robust patch.
 */
package com.lanrito.sqkb.component.core.domain.oper;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;

/**
 * Description: 广告数据
 */
public class AdInfo implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int AD_TYPE_IMG = 1; // 普通图片广告
    public static final int AD_TYPE_COUPON = 2; // 优惠券广告

    /**
     * The JSON key "id" binds to adId, so the wire key and the field name differ; renaming the
     * field is harmless, but changing the annotation changes which key is parsed.
     */
    @JSONField(name = "id")
    private long adId;

    @JSONField(name = "ad_name")
    private String adName;

    @JSONField(name = "item_id")
    private String itemId;

    @JSONField(name = "ad_index")
    private int adIndex;

    @JSONField(name = "ad_type")
    private int adType;

    @JSONField(name = "sc_pic")
    private String scPic;

    @JSONField(name = "dc_pic")
    private String dcPic;
    @JSONField(name = "jump_url")
    private String jumpUrl;
    @JSONField(name = "stid")
    private String stid;
    /**
     * Null when the JSON has no coupon_info, and each coupon-derived method below checks for that
     * before delegating.
     */
    @JSONField(name = "coupon_info")
    private Coupon couponInfo;

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getScPic() {
        return scPic;
    }

    public void setScPic(String scPic) {
        this.scPic = scPic;
    }

    public String getDcPic() {
        return dcPic;
    }

    public void setDcPic(String dcPic) {
        this.dcPic = dcPic;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(Coupon couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Tests only the nested coupon, so an ad whose adType equals AD_TYPE_COUPON but has no
     * coupon_info still returns false.
     */
    public boolean isCouponAd() {
        return couponInfo != null;
    }

    public String getApplyUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23214, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" rather than null when no coupon is attached; otherwise the coupon's own value
        // is passed through as it is.
        return couponInfo == null ? "" : couponInfo.getApply_url();
    }

    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23215, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return couponInfo == null ? "" : couponInfo.getUrl();
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getCouponPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23216, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return couponInfo == null ? "" : couponInfo.getCoupon_price();
    }

    public long getCouponStartTime() {
        // long.class as the declared return type lets a patch's result be unboxed by the (long)
        // cast below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23217, new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // Returns 0 when no coupon is attached, so for a non-coupon ad both the start and end
        // times read as 0.
        return couponInfo == null ? 0 : couponInfo.getCoupon_start_time();
    }

    public long getCouponEndTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23218, new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return couponInfo == null ? 0 : couponInfo.getCoupon_end_time();
    }

    /**
     * With no coupon attached the call does nothing, because the trace id is stored only on the
     * nested coupon and not on the ad itself.
     */
    public void setLocalApiTraceId(String apiTraceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 23219, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (couponInfo != null) {
            couponInfo.setLocalApiTraceId(apiTraceId);
        }
    }
}
