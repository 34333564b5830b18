/*
 * Makes a new-style PDD sc search card show PDD monthly sales. getSalesCountText returns
 * boundCoupon's getMonthSalesPdd value, and the superclass uses that as the card's sales-count
 * text. Only the parent view reaches the superclass constructor.
 */
package com.lanrito.card.page.search.main.pdd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.NewStyleCouponScCardViewHolder;

/**
 * 拼多多券sc卡片（新样式）
 */
public class PDDCouponScCardNewStyleViewHolder extends NewStyleCouponScCardViewHolder {
    /**
     * Robust patch slot: when a patch covers getSalesCountText, the patched String is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PDDCouponScCardNewStyleViewHolder(ViewGroup parent, int itemViewType) {
        // itemViewType is not forwarded; only parent reaches NewStyleCouponScCardViewHolder.
        super(parent);
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15730, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns an empty string when boundCoupon is null, so this branch never returns null.
        return this.boundCoupon == null ? "" : this.boundCoupon.getMonthSalesPdd();
    }

}
