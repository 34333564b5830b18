/*
 * Builds a price bar with one line of sub text: the main text is a sized span chosen by coupon
 * type, and buildSubText hands off to buildSingleLine, which formats getAssistPriceText when it
 * parses to a positive number. Each method returns a Robust patch result instead when one is
 * supported; SimplePriceTitleBar extends this class without changes.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import android.text.SpannableStringBuilder;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class SinglePriceTitleBar extends BaseBottomBarItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SinglePriceTitleBar(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public SpannableStringBuilder buildMainText() {
        // If a loaded patch supports this method, its result is returned and nothing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8746, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder title = new SpannableStringBuilder();

        // The first check that passes picks the branch, in the order written; every branch sizes
        // its span with getTextSize.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8747, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        return buildSingleLine();
    }

    private SpannableStringBuilder buildSingleLine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8748, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder tip = new SpannableStringBuilder();
        String assistText = getAssistPriceText();
        // Empty text, text that does not parse, and values of zero or less all leave the builder
        // empty; "12" is formatted, "0" is not.
        if (!StringUtils.isEmpty((CharSequence) assistText) && SafeParser.parseFloatOrDefault(assistText, 0f) > 0f) {
            tip.append(String.format("", assistText));
        }
        return tip;
    }
}
