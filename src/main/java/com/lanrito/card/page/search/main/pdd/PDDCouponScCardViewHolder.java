/*
 * Supplies the monthly-sales text for a PDD coupon sc card on the search page. It overrides
 * getMonthSalesText instead of getSalesCountText and returns couponInfo's PDD monthly sales, or an
 * empty string when no coupon is bound. It inflates the PDD sc layout.
 */
package com.lanrito.card.page.search.main.pdd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;

/**
 * 搜索页：拼多多优惠券sc卡片
 */
public class PDDCouponScCardViewHolder extends BaseSearchScViewHolder {
    /**
     * Robust patch slot: when a patch covers getMonthSalesText, the patched String is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PDDCouponScCardViewHolder(ViewGroup parent, int itemViewType) {
        super(parent, itemViewType, R.layout.page_pdd_coupon_search_sc_vh);
    }

    @Override
    public String getMonthSalesText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15731, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns an empty string rather than null when couponInfo is unset.
        return this.couponInfo == null ? "" : this.couponInfo.getMonthSalesPdd();
    }
}
