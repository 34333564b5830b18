/*
 * Replaces the sales-count text of a new-style JD dc search card with the coupon's comment count.
 * The superclass's bindSalesCount hook forwards to updateCoverImage. That method reads the count
 * from the inherited coupon4 through updateNewDeviceTagVisibility and writes the formatted text
 * into the inherited mTvSalesCount.
 */
package com.lanrito.card.page.search.main.jd;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.NewStyleSearchDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 京东券dc卡片（新样式）
 */
public class JDCouponDcCardViewNewStyleHolder extends NewStyleSearchDcCardViewHolder {

    /**
     * Robust patch slot: a loaded patch that covers a method makes its PatchProxy.proxy call
     * return isSupported, and the patched result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public JDCouponDcCardViewNewStyleHolder(ViewGroup parent, int itemViewType) {
        // No layout id is passed here, unlike the older dc holder, so the layout comes from the
        // superclass.
        super(parent, itemViewType);
    }

    @Override
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateCoverImage();
    }

    /**
     * 有评论时显示评论数，否则显示“新品上新”
     */
    private void updateCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (updateNewDeviceTagVisibility() > 0) {
            this.mTvSalesCount.setText(String.format("%s条评论", CouponHelper.formatCount(updateNewDeviceTagVisibility())));
        } else {
            this.mTvSalesCount.setText("新品上新");
        }
    }

    private int updateNewDeviceTagVisibility() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15718, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns 0 when coupon4 is not bound, which sends updateCoverImage to the 新品上新 branch.
        return this.coupon4 != null ? this.coupon4.getComments() : 0;
    }
}
