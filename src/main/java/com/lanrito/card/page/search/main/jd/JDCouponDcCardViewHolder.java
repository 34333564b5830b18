/*
 * Fills the sales-count text of a JD coupon dc card on the search page with the coupon's comment
 * count rather than a sales figure. The base holder's updateSalesCount hook forwards to
 * updateCover, which reads the count from the inherited couponInfo through
 * updateNewDeviceVisibility and writes the result into the inherited salesCountView.
 */
package com.lanrito.card.page.search.main.jd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 搜索页：京东优惠券dc卡片
 */
public class JDCouponDcCardViewHolder extends BaseSearchDcViewHolder {
    /**
     * Robust patch slot: when a loaded patch covers a method below, that method's PatchProxy.proxy
     * call reports isSupported and the patched body replaces the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public JDCouponDcCardViewHolder(ViewGroup parent, int itemViewType) {
        // This holder's own layout id is passed up so the base holder inflates the JD dc card
        // view.
        super(parent, itemViewType, R.layout.page_jd_coupon_dc_card_vh);
    }

    @Override
    public void updateSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateCover();
    }

    private void updateCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count is read once for the test and again for formatting. Zero, a negative count or
        // a missing couponInfo shows 新品上新; a count of 12 shows formatCount(12) followed by 条评论.
        if (updateNewDeviceVisibility() > 0) {
            this.salesCountView.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceVisibility())));
        } else {
            this.salesCountView.setText("新品上新");
        }
    }

    private int updateNewDeviceVisibility() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15715, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.couponInfo != null ? this.couponInfo.getComments() : 0;
    }
}
