/*
 * Makes a new-style PDD dc search card show PDD monthly sales as its sales-count text.
 * getSalesCountText returns coupon4's getMonthSalesPdd value, or an empty string when no coupon4
 * is bound.
 */
package com.lanrito.card.page.search.main.pdd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.NewStyleSearchDcCardViewHolder;

/**
 * 拼多多券dc卡片（新样式）
 */
public class PDDCouponDcCardNewStyleViewHolder extends NewStyleSearchDcCardViewHolder {
    /**
     * Robust patch slot: if a loaded patch covers getSalesCountText, its returned String is used
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PDDCouponDcCardNewStyleViewHolder(ViewGroup parent, int itemViewType) {
        super(parent, itemViewType);
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15728, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.coupon4 == null ? "" : this.coupon4.getMonthSalesPdd();
    }
}
