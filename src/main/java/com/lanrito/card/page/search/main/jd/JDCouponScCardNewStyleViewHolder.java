/*
 * Makes a new-style JD sc search card show the coupon's comment count where other cards show
 * sales. The superclass calls bindSalesCount, which hands off to bindCoverImage. That method reads
 * boundCoupon's comments through updateNewDeviceTagVisibility and sets mTvSalesCount. If that view
 * is absent, the method does nothing.
 */
package com.lanrito.card.page.search.main.jd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.NewStyleCouponScCardViewHolder;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 京东券sc卡片（新样式）
 */
public class JDCouponScCardNewStyleViewHolder extends NewStyleCouponScCardViewHolder {
    /**
     * Robust patch slot: when a loaded patch covers one of the methods below, its PatchProxy.proxy
     * call reports isSupported and the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public JDCouponScCardNewStyleViewHolder(ViewGroup parent, int itemViewType) {
        // itemViewType is accepted to match the other holders' constructors, but only parent
        // reaches the superclass constructor.
        super(parent);
    }

    @Override
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindCoverImage();
    }

    /**
     * 有评论时显示评论数，否则显示“新品上新”
     */
    private void bindCoverImage() {
        // The null check on mTvSalesCount comes after the patch check, so a patched body still
        // runs even when the view is missing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15720, new Class[0], Void.TYPE).isSupported || this.mTvSalesCount == null) {
            return;
        }
        // Zero or less, including when boundCoupon is null, shows "新品上新"; otherwise the count is
        // passed through CouponHelper.formatCount.
        if (updateNewDeviceTagVisibility() > 0) {
            // The count is fetched a second time here for formatting; e.g. a count of 8 becomes
            // formatCount(8) with 条评论 appended.
            this.mTvSalesCount.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceTagVisibility())));
        } else {
            this.mTvSalesCount.setText("新品上新");
        }
    }

    /**
     * Returns boundCoupon's comment count, or 0 when no coupon is bound.
     */
    private int updateNewDeviceTagVisibility() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15721, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.boundCoupon != null ? this.boundCoupon.getComments() : 0;
    }
}
