/*
 * Builds the post-purchase rebate item: the main text is a sized span chosen by coupon type, and
 * the sub text carries detail_bottom_buy_rebate only for new-user coupon kinds. Both build methods
 * return a Robust patch result instead when one is supported.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import android.text.SpannableStringBuilder;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class BuyRebateBar extends BaseBottomBarItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuyRebateBar(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public SpannableStringBuilder buildMainText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8749, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }

        SpannableStringBuilder title = new SpannableStringBuilder();
        // The first matching check wins, in the order new ticket, normal ticket, new no-ticket,
        // then the fallback; each appends a span sized by getTextSize.
        if (isNewTicketCoupon()) { //新人券判断
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        } else if (isNormalTicketCoupon()) { //差价券
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        } else if (isNewNoTicketCoupon()) { //新人返判断
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        } else {
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        }
        return title;
    }

    @Override
    public SpannableStringBuilder buildSubText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8750, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder result = new SpannableStringBuilder();
        // Only coupons passing isNewTicketCoupon or isNewNoTicketCoupon get sub text; any other
        // coupon returns an empty builder.
        if (isNewTicketCoupon() || isNewNoTicketCoupon()) {
            // 新人券和新人返都显示券详情中的购后返利
            if (!StringUtils.isEmpty((CharSequence) couponInfo.getDetail_bottom_buy_rebate())) {
                // The leading newline starts the rebate on its own line, so a rebate value "X"
                // yields "\nX".
                result.append("\n")
                        .append(StringUtils.nullToEmpty(couponInfo.getDetail_bottom_buy_rebate()));
            }
        }
        return result;
    }
}
