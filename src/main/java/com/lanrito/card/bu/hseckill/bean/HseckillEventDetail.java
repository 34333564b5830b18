/*
 * Response model for one seckill event and its coupons, bound by @JSONField on the accessors to
 * the keys event and coupon_list. As ApiTraceAware it receives the API trace id and hands it, with
 * the coupon list, to CouponListUtils.applyApiTraceId.
 */
package com.lanrito.card.bu.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;

import java.util.List;

public class HseckillEventDetail implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HseckillEvent event;

    @JSONField(name = "event")
    public HseckillEvent getEvent() {
        return event;
    }

    @JSONField(name = "event")
    public void setEvent(HseckillEvent event) {
        this.event = event;
    }

    /**
     * The JSON key for this field comes from the annotated accessors below, not from the field
     * name.
     */
    private List<Coupon> couponList;

    @JSONField(name = "coupon_list")
    public List<Coupon> getCouponList() {
        return couponList;
    }

    @JSONField(name = "coupon_list")
    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public void onSetApiTraceId(String traceId) {
        // When an installed Robust patch supports this call, the patch handles the trace id and
        // the default forwarding is skipped.
        if (PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 4808, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is null here if the response had no coupon_list.
        CouponListUtils.applyApiTraceId(couponList, traceId);
    }
}
