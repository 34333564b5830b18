/*
 * Header for the coupon detail page that reports its activity section as not displayed and uses
 * the rebate slot for a platform subsidy. The visibility and text methods both read the coupon's
 * red-packet subsidy amount, so the label shows only when there is an amount to print.
 */
package com.lanrito.card.page.knock.widget;

import android.app.Activity;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class SubsidyHeaderWidget extends BaseCouponDetailHeaderWidget {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SubsidyHeaderWidget(Activity context) {
        super(context);
    }

    @Override
    public boolean isActivityDisplayed() {
        // Always reports false, with no patch check.
        return false;
    }

    @Override
    public boolean isRebateVisible(CouponInfo couponInfo) {
        if (PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, false,
                10720, new Class[]{CouponInfo.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, false,
                    10720, new Class[]{CouponInfo.class}, Boolean.TYPE);
        } else {
            // Visible only when the subsidy amount string is non-empty. couponInfo must be
            // non-null, since its amount is read without a check.
            return !StringUtils.isEmpty(couponInfo.getRedpacketSubsidyAmount());
        }
    }

    @Override
    public String getRebateText(CouponInfo couponInfo) {
        if (PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, false,
                10721, new Class[]{CouponInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, false,
                    10721, new Class[]{CouponInfo.class}, String.class);
        } else {
            // The amount is inserted unchanged. Example: "5" gives "平台补贴5元" (platform subsidy 5
            // yuan).
            return String.format("平台补贴%s元", couponInfo.getRedpacketSubsidyAmount());
        }
    }


}
