/*
 * Binds a coupon, or a CPC coupon ad's coupon, into the single-column layout
 * coupon_sc_card_new_style supplied through NewStyleBaseScCardViewHolder. bindCoupon and bindOper
 * keep the coupon in boundCoupon; the cover, title and sales getters read it, and bindSalesCount
 * uses it to choose between the base sales binding and a comment-count text for JD or PDD items.
 * useFormattedSales, fixed at construction, decides whether sales text is the coupon's own
 * formatted string or a CouponHelper-formatted count. Each method consults PatchProxy.proxy first
 * and returns early when the result isSupported.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * Single-column coupon card; boundCoupon holds the bound coupon and useFormattedSales picks which
 * sales text is shown.
 */
public class NewStyleCouponScCardViewHolder extends NewStyleBaseScCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first bind; the getters substitute an empty Coupon, but bindSalesCount and
     * bindCoverImage read it without that fallback.
     */
    protected Coupon boundCoupon;
    /**
     * Stays false unless the two-argument constructor is given true.
     */
    private boolean useFormattedSales;

    /**
     * Leaves useFormattedSales false, so sales text comes from CouponHelper.formatCount.
     */
    public NewStyleCouponScCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.coupon_sc_card_new_style);
    }

    public NewStyleCouponScCardViewHolder(ViewGroup viewGroup, boolean useFormattedSales) {
        super(viewGroup, R.layout.coupon_sc_card_new_style);
        this.useFormattedSales = useFormattedSales;
    }


    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4778, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is replaced before storing, so boundCoupon and the base class share one non-null
        // coupon.
        if (coupon == null) {
            coupon = new Coupon();
        }
        this.boundCoupon = coupon;
        super.bindCoupon(coupon);
    }

    @Override
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4779, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindTitle(coupon);
    }


    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4780, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset first, so a null or non-CPC oper leaves an empty coupon and returns without
        // calling super.bindOper.
        boundCoupon = new Coupon();
        if (oper == null || !oper.isCpcCouponAd()) {
            return;
        }
        // The ad's coupon info becomes boundCoupon before the base class binds the oper.
        boundCoupon = oper.getCpcAdInfo().getCouponInfo();
        super.bindOper(oper);
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4781, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.boundCoupon == null) {
            this.boundCoupon = new Coupon();
        }
        return this.boundCoupon.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4782, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.boundCoupon == null) {
            this.boundCoupon = new Coupon();
        }
        return this.boundCoupon.getTitle();
    }

    @Override
    public void bindSalesCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads boundCoupon without a null check, so this depends on bindCoupon or bindOper having run
        // first.
        if (this.boundCoupon.isJD() || this.boundCoupon.isPDD()) {
            // JD or PDD coupons skip the base sales binding entirely; bindCoverImage writes
            // comment text into the same sales view instead.
            bindCoverImage();
        } else {
            super.bindSalesCount();
        }
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4784, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.boundCoupon == null) {
            this.boundCoupon = new Coupon();
        }
        // With useFormattedSales the coupon's own format string is returned as is; otherwise zero
        // or negative sales give an empty string and a positive count goes through
        // CouponHelper.formatCount.
        if (useFormattedSales) {
            return boundCoupon.getMonthSalesFormat();
        } else if (this.boundCoupon.getMonthSales() > 0) {
            return CouponHelper.formatCount(this.boundCoupon.getMonthSales());
        } else {
            return "";
        }
    }

    // JD and PDD items show the comment count instead of monthly sales
    private void bindCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a sales view there is nothing to set, so the layout adjustment is skipped too.
        if (this.mTvSalesCount == null) {
            return;
        }
        // A positive comment count n shows as formatCount(n) followed by 条评论 ("comments"); a count
        // of 0 shows 新品上新 ("new arrival").
        if (this.boundCoupon.getComments() > 0) {
            TextView textView = this.mTvSalesCount;
            Object[] objArr = new Object[1];
            objArr[0] = CouponHelper.formatCount(this.boundCoupon.getComments());
            textView.setText(String.format("%s条评论", objArr));
        } else {
            this.mTvSalesCount.setText("新品上新");
        }
        // Runs after the text is set in either branch, so the layout is adjusted to the final
        // text.
        adjustSalesCountLayout();
    }

}
