/*
 * Supplies the sales-count text for a PDD coupon dc card on the search page. It overrides the base
 * holder's getSalesCountText to return couponInfo's PDD monthly sales, or an empty string when no
 * coupon is bound. The card is inflated from the PDD dc layout.
 */
package com.lanrito.card.page.search.main.pdd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;

/**
 * 搜索页：拼多多优惠券dc卡片
 */
public class PDDCouponDcCardViewHolder extends BaseSearchDcViewHolder {
    /**
     * Robust patch slot: when a patch covers getSalesCountText, the patched String is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PDDCouponDcCardViewHolder(ViewGroup parent, int itemViewType) {
        super(parent, itemViewType, R.layout.page_pdd_coupon_dc_card_vh);
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15729, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns an empty string rather than null when couponInfo is unset.
        return this.couponInfo == null ? "" : this.couponInfo.getMonthSalesPdd();
    }
}
