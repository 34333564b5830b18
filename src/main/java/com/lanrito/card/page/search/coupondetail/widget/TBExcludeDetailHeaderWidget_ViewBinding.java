/*
 * Connects each ButterKnife-annotated field of the header widget to its view in the inflated
 * layout. It also attaches a debounced click listener to the shop-coupon row that calls the
 * widget's shopCoupon. ButterKnife.bind in onCreateView runs this constructor, and after it
 * returns all seventeen fields are non-null. unbind reverses this: it nulls each field and the
 * kept row reference, detaches the listener, and throws if called a second time.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.carouse.CarouselPageView;

public class TBExcludeDetailHeaderWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null while bound; unbind uses it as the guard against unbinding twice.
     */
    private TBExcludeDetailHeaderWidget target;
    /**
     * Kept only so that unbind can remove the click listener from the same view.
     */
    private View shopCouponView;

    @UiThread
    public TBExcludeDetailHeaderWidget_ViewBinding(TBExcludeDetailHeaderWidget tbExcludeDetailHeaderWidget, View source) {
        this.target = tbExcludeDetailHeaderWidget;
        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout that lacks any of these ids fails at bind time rather than later.
        tbExcludeDetailHeaderWidget.mAscpvBanner = Utils.findRequiredViewAsType(source, R.id.ascpvBanner, "field 'mAscpvBanner'", CarouselPageView.class);
        tbExcludeDetailHeaderWidget.mCpRealPrice = Utils.findRequiredViewAsType(source, R.id.cpRealPrice, "field 'mCpRealPrice'", CpTextView.class);
        tbExcludeDetailHeaderWidget.mCpBuyNumber = Utils.findRequiredViewAsType(source, R.id.cpBuyNumber, "field 'mCpBuyNumber'", CpTextView.class);
        tbExcludeDetailHeaderWidget.mCpCouponPrice = Utils.findRequiredViewAsType(source, R.id.cpCouponPrice, "field 'mCpCouponPrice'", TextView.class);
        tbExcludeDetailHeaderWidget.mCpValidTime = Utils.findRequiredViewAsType(source, R.id.cpValidTime, "field 'mCpValidTime'", CpTextView.class);
        tbExcludeDetailHeaderWidget.mCpTaoLiJinShopTitle = Utils.findRequiredViewAsType(source, R.id.cpTaoLiJinShopTitle, "", CpTextView.class);
        tbExcludeDetailHeaderWidget.mCpShopCouponPrice = Utils.findRequiredViewAsType(source, R.id.cpShopCouponPrice, "field 'mCpShopCouponPrice'", TextView.class);
        // Fetched as a plain View first because it serves both the mRlShopCoupon field and the
        // shopCoupon click handler.
        View viewShopCoupon = Utils.findRequiredView(source, R.id.rlShopCoupon, "field 'mRlShopCoupon' and method 'shopCoupon'");
        tbExcludeDetailHeaderWidget.mRlShopCoupon = Utils.castView(viewShopCoupon, R.id.rlShopCoupon, "field 'mRlShopCoupon'", RelativeLayout.class);
        this.shopCouponView = viewShopCoupon;
        // The debounced listener drops rapid repeat taps, so one burst of clicks does not fire
        // shopCoupon several times.
        viewShopCoupon.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View source) {
                // When a patch is installed for this click, PatchProxy reports it as supported and
                // shopCoupon is not called.
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15516, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                tbExcludeDetailHeaderWidget.shopCoupon();
            }
        });
        tbExcludeDetailHeaderWidget.mImgTaoLiJinLogoIconTag = Utils.findRequiredViewAsType(source, R.id.imgTaoLiJinLogoIconTag, "field 'mImgTaoLiJinLogoIconTag'", ImageView.class);
        tbExcludeDetailHeaderWidget.mTvPostFree = Utils.findRequiredViewAsType(source, R.id.tvPostFree, "field 'mTvPostFree'", CpTextView.class);
        tbExcludeDetailHeaderWidget.mTvCouponPriceTag = Utils.findRequiredViewAsType(source, R.id.tvPriceLabel, "field 'mTvCouponPriceTag'", TextView.class);
        tbExcludeDetailHeaderWidget.mTvApplyCoupon = Utils.findRequiredViewAsType(source, R.id.tvApplyCoupon, "field 'mTvApplyCoupon'", CpTextView.class);
        tbExcludeDetailHeaderWidget.mRlTaoLiJinTitle = Utils.findRequiredViewAsType(source, R.id.rl_taolijin_title, "", RelativeLayout.class);
        tbExcludeDetailHeaderWidget.mRlCouponPriceTag = Utils.findRequiredViewAsType(source, R.id.rlCouponPriceTag, "field 'mRlCouponPriceTag'", RelativeLayout.class);
        // The stubs are stored uninflated; the header widget inflates each one the first time it
        // binds that row.
        tbExcludeDetailHeaderWidget.mVsPriceRow = Utils.findRequiredViewAsType(source, R.id.vsPriceRow, "field 'mVsPriceRow'", ViewStub.class);
        tbExcludeDetailHeaderWidget.mVsTitleRow = Utils.findRequiredViewAsType(source, R.id.vsTitleRow, "field 'mVsTitleRow'", ViewStub.class);
        tbExcludeDetailHeaderWidget.mQualitySlogan = Utils.findRequiredViewAsType(source, R.id.qualitySlogan, "field 'mQualitySlogan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TBExcludeDetailHeaderWidget tbExcludeDetailHeaderWidget = this.target;
        // A second unbind finds target already null and throws.
        if (tbExcludeDetailHeaderWidget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the view fields are nulled.
        this.target = null;
        tbExcludeDetailHeaderWidget.mAscpvBanner = null;
        tbExcludeDetailHeaderWidget.mCpRealPrice = null;
        tbExcludeDetailHeaderWidget.mCpBuyNumber = null;
        tbExcludeDetailHeaderWidget.mCpCouponPrice = null;
        tbExcludeDetailHeaderWidget.mCpValidTime = null;
        tbExcludeDetailHeaderWidget.mCpTaoLiJinShopTitle = null;
        tbExcludeDetailHeaderWidget.mCpShopCouponPrice = null;
        tbExcludeDetailHeaderWidget.mRlShopCoupon = null;
        tbExcludeDetailHeaderWidget.mImgTaoLiJinLogoIconTag = null;
        tbExcludeDetailHeaderWidget.mTvPostFree = null;
        tbExcludeDetailHeaderWidget.mTvCouponPriceTag = null;
        tbExcludeDetailHeaderWidget.mTvApplyCoupon = null;
        tbExcludeDetailHeaderWidget.mRlTaoLiJinTitle = null;
        tbExcludeDetailHeaderWidget.mRlCouponPriceTag = null;
        tbExcludeDetailHeaderWidget.mVsPriceRow = null;
        tbExcludeDetailHeaderWidget.mVsTitleRow = null;
        tbExcludeDetailHeaderWidget.mQualitySlogan = null;
        // Detaching the listener drops the anonymous class's reference to the widget, which the
        // row view would otherwise keep holding.
        this.shopCouponView.setOnClickListener(null);
        this.shopCouponView = null;
    }
}
