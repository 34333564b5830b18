/*
 * Supplies the footer button label for the coupon detail page, choosing between a claim label and
 * a buy label from the coupon's activity type.
 */
package com.lanrito.card.page.knock.widget;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;

public class BuyButtonFooterWidget extends BaseCouponDetailFooterWidget {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BuyButtonFooterWidget(Activity context) {
        super(context);
    }

    @Override
    public String getFooterText(CouponDetail couponDetail) {
        // Activity type 45 gives "立即领取" (claim now). Any other type, or a missing detail or coupon
        // info, gives "立即购买" (buy now). Example: activity type 12 gives the buy label.
        if (PatchProxy.isSupport(new Object[]{couponDetail}, this, changeQuickRedirect, false,
                10719, new Class[]{CouponDetail.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{couponDetail}, this, changeQuickRedirect,
                    false, 10719, new Class[]{CouponDetail.class}, String.class);
        } else
            return couponDetail != null && couponDetail.getCouponInfo() != null
                    && couponDetail.getCouponInfo().getActivityType() == 45
                    ? "立即领取" : "立即购买";
    }


}
