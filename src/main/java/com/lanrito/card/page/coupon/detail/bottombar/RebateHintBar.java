/*
 * Builds a rebate hint item: the main text is one of two sized spans chosen by hasTicket, and the
 * sub text is filled from BrandPriceHelper only when the coupon counts as a brand price. Both
 * methods return a Robust patch result instead when one is supported.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import android.text.SpannableStringBuilder;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.status.brand.BrandPriceHelper;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * Describe: 返券信息提示浮层
 **/
public class RebateHintBar extends BaseBottomBarItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RebateHintBar(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public SpannableStringBuilder buildMainText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8741, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder title = new SpannableStringBuilder();
        // Only hasTicket decides the branch here; both branches size the span with getTextSize.
        if (hasTicket()) {
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        } else {
            title.append(SpanUtils.sizeSpan("", getTextSize()));
        }
        return title;
    }

    @Override
    public SpannableStringBuilder buildSubText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8742, new Class[0], SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder tip = new SpannableStringBuilder();
        // Returning early means BrandPriceHelper is never built with a null couponInfo.
        if (couponInfo == null) {
            return tip;
        }
        // A fresh helper is built on each call from the current couponInfo; when isBrandPrice is
        // false the builder stays empty.
        BrandPriceHelper brandPriceHelper = new BrandPriceHelper(couponInfo);
        if (brandPriceHelper.isBrandPrice()) {
            tip.append(String.format("", brandPriceHelper.getBrandPriceText()));
        }
        return tip;
    }
}
