/*
 * Builds a bottom bar item whose main text is one sized span picked by coupon type and whose sub
 * text is detail_bottom_bar_right_text from CouponInfo. buildSubText hands off to buildRightText,
 * and each method first asks the Robust PatchProxy whether a loaded patch handles it, returning
 * that result if so.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import android.text.SpannableStringBuilder;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class BottomRightTextBar extends BaseBottomBarItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomRightTextBar(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public SpannableStringBuilder buildMainText() {
        // When changeQuickRedirect holds a patch that supports this method, its result replaces
        // the body below; otherwise execution falls through.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8751, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder title = new SpannableStringBuilder();

        // Checks run in the order written, so a coupon passing more than one takes the first
        // branch, and the else covers any other coupon; each branch appends one span sized by
        // getTextSize.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8752, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        return buildRightText();
    }

    private SpannableStringBuilder buildRightText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8753, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder title = new SpannableStringBuilder();
        // A null couponInfo gives an empty string and an empty right text is skipped, so the
        // caller gets an empty builder rather than null.
        String rightText = couponInfo == null ? "" : couponInfo.getDetail_bottom_bar_right_text();
        if (!StringUtils.isEmpty((CharSequence) rightText)) {
            title.append(rightText);
        }
        return title;
    }

}
