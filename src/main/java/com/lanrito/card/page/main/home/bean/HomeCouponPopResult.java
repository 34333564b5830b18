/*
 * Response bean for home-screen coupon popups. Its list of CouponPop items receives the request's
 * trace id through ApiTraceAware.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;

import java.util.List;

public class HomeCouponPopResult implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CouponPop> tips;

    public List<CouponPop> getTips() {
        return this.tips;
    }

    public void setTips(List<CouponPop> list) {
        this.tips = list;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // CouponPop extends Coupon, so the popup list goes to the same trace helper used for plain
        // coupon lists.
        CouponListUtils.applyApiTraceId(this.tips, apiTraceId);
    }
}
