/*
 * Binds a coupon, or the coupon inside a CPC coupon ad Oper, into the double-column layout
 * coupon_dc_card_new_style supplied through NewStyleBaseDcCardViewHolder. bindCoupon and bindOper
 * store the coupon in boundCoupon before handing off to the base class, and the overridden cover,
 * title and sales getters read that field, so a bind must come first for the getters to return the
 * new coupon's data. Every method first calls PatchProxy.proxy and skips its own body when the
 * result isSupported. The title may carry an activity icon as a tag, the shop name is never bound,
 * and alignSalesCount runs after the base item-view binding.
 */
package com.lanrito.card.bu.coupon.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * Card view holder for category double-column coupon cards; it keeps its own bound coupon in
 * boundCoupon, which the cover, title and sales getters read.
 */
public class NewStyleCateDcCardViewHolder extends NewStyleBaseDcCardViewHolder {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first bind; each getter replaces a null value with an empty Coupon before
     * reading it, so a getter called early returns that empty coupon's fields instead of throwing.
     */
    private Coupon boundCoupon;

    public NewStyleCateDcCardViewHolder(ViewGroup viewGroup, int defaultWidth) {
        super(viewGroup, defaultWidth, R.layout.coupon_dc_card_new_style);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4771, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        alignSalesCount();
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4772, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon becomes an empty Coupon, so boundCoupon and the base class receive the
        // same non-null object.
        this.boundCoupon = coupon == null ? new Coupon() : coupon;
        super.bindCoupon(this.boundCoupon);
    }


    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4773, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset first so a coupon from an earlier bind never survives; for a null or non-CPC oper
        // the method returns here with an empty coupon and super.bindOper is not called.
        boundCoupon = new Coupon();
        if (oper == null || !oper.isCpcCouponAd()) {
            return;
        }
        // The ad's coupon info replaces the empty one before super.bindOper, so the getters return
        // the ad coupon's fields from here on.
        boundCoupon = oper.getCpcAdInfo().getCouponInfo();
        super.bindOper(oper);
    }

    @Override
    public void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4774, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title comes from boundCoupon, not from the coupon argument; only the activity icon is
        // read from the argument, which must be non-null.
        String titleText = getTitleText();
        String activityIcon = coupon.getActivityIcon();
        if (!StringUtils.isEmpty((CharSequence) activityIcon)) {
            // The tagged title is built by TextSpanBuilder.buildTaggedTextWithSpacing with the
            // activity icon as its single tag, passing 12 dp and 4 dp converted to pixels for the
            // title view's context.
            SpannableStringBuilder spannableStringBuilderBuildTaggedTextWithSpacing = TextSpanBuilder.buildTaggedTextWithSpacing(this.mTvTitle, titleText, DensityUtils.dpToPx(mTvTitle.getContext(), 12.0f), DensityUtils.dpToPx(mTvTitle.getContext(), 4.0f), new String[]{activityIcon});
            this.mTvTitle.setText(spannableStringBuilderBuildTaggedTextWithSpacing);
        } else {
            // A null or empty activity icon leaves the title as plain text.
            this.mTvTitle.setText(titleText);
        }
    }


    /**
     * Empty override: this card binds no shop name and the base implementation is not called.
     */
    @Override
    public void bindShopName(Coupon coupon) {
    }


    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4775, new Class[0], String.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4776, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.boundCoupon == null) {
            this.boundCoupon = new Coupon();
        }
        return this.boundCoupon.getTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4777, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.boundCoupon == null) {
            this.boundCoupon = new Coupon();
        }
        // String.valueOf prints the raw monthly count, so zero sales shows as "0" rather than an
        // empty string.
        return String.valueOf(this.boundCoupon.getMonthSales());
    }

}
