/*
 * Shows a JD coupon's comment count in the sales-count slot of a search-page sc card. The base
 * holder's updateSalesCount hook forwards to loadCoverImage. That method reads couponInfo's
 * comments through updateNewDeviceTag and writes into the inherited salesCountView. It skips all
 * work when that view is null.
 */
package com.lanrito.card.page.search.main.jd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 搜索页：京东优惠券sc卡片
 */
public class JDCouponScCardViewHolder extends BaseSearchScViewHolder {
    /**
     * Robust patch slot: a loaded patch covering a method makes its PatchProxy.proxy call report
     * isSupported, replacing that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public JDCouponScCardViewHolder(ViewGroup parent, int itemViewType) {
        // Passes the JD sc search layout to the base holder for inflation.
        super(parent, itemViewType, R.layout.page_jd_coupon_search_sc_vh);
    }

    @Override
    public void updateSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadCoverImage();
    }

    private void loadCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15723, new Class[0], Void.TYPE).isSupported || this.salesCountView == null) {
            return;
        }
        // A positive count shows formatCount(n) plus 条评论, e.g. 30 comments; zero, a negative count
        // or no couponInfo shows 新品上新.
        if (updateNewDeviceTag() > 0) {
            this.salesCountView.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceTag())));
        } else {
            this.salesCountView.setText("新品上新");
        }
    }

    private int updateNewDeviceTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15724, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.couponInfo != null ? this.couponInfo.getComments() : 0;
    }
}
