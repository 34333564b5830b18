/*
 * Turns the subsidy header widget's rebate text into a deduction label built from the coupon's
 * offset amount; when a Robust patch is installed for the method, it supplies the string instead.
 */
package com.lanrito.card.page.gift.format;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.knock.widget.SubsidyHeaderWidget;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 描述: 抵扣
 */
public class GiftOffsetFormatter extends SubsidyHeaderWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiftOffsetFormatter(Activity activity) {
        super(activity);
    }

    @Override
    public String getRebateText(CouponInfo coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 8998, new Class[]{CouponInfo.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // %s inserts the offset amount as given, so "5" yields "抵扣5元"; coupon is dereferenced
        // directly and must be non-null.
        return String.format("抵扣%s元", coupon.getOffsetAmount());
    }
}
