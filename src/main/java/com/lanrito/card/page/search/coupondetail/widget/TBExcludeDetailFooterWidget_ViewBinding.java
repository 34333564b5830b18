/*
 * Wires the footer widget's views from an inflated layout and routes taps on the coupon-buy row to
 * the widget's llCouponBuy method. The constructor looks up each required view in source and
 * stores it directly into the widget's fields. It also keeps the clickable row so that unbind can
 * detach its listener later. unbind nulls those fields and removes the listener, and a second call
 * throws because target is already null.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.view.View;
import android.widget.LinearLayout;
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

public class TBExcludeDetailFooterWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TBExcludeDetailFooterWidget target;
    private View couponBuyView;

    @UiThread
    public TBExcludeDetailFooterWidget_ViewBinding(TBExcludeDetailFooterWidget tbExcludeDetailFooterWidget, View source) {
        this.target = tbExcludeDetailFooterWidget;
        tbExcludeDetailFooterWidget.mTvShopDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvShopDiscountPrice, "field 'mTvShopDiscountPrice'", TextView.class);
        tbExcludeDetailFooterWidget.mTvShopCoupon = Utils.findRequiredViewAsType(source, R.id.tvShopCoupon, "field 'mTvShopCoupon'", CpTextView.class);
        // This view backs both a field and the click handler, so it is fetched once as a plain
        // View and then cast. A missing id or a wrong view type makes the ButterKnife lookup throw
        // during construction.
        View viewCouponBuy = Utils.findRequiredView(source, R.id.llCouponBuy, "field 'mLlCouponBuy' and method 'llCouponBuy'");
        tbExcludeDetailFooterWidget.mLlCouponBuy = Utils.castView(viewCouponBuy, R.id.llCouponBuy, "field 'mLlCouponBuy'", LinearLayout.class);
        this.couponBuyView = viewCouponBuy;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks does not call
        // llCouponBuy several times.
        viewCouponBuy.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View source) {
                // When a patch is installed for this method, PatchProxy reports it as supported
                // and the patched code runs instead of the call below.
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                tbExcludeDetailFooterWidget.llCouponBuy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TBExcludeDetailFooterWidget tbExcludeDetailFooterWidget = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (tbExcludeDetailFooterWidget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tbExcludeDetailFooterWidget.mTvShopDiscountPrice = null;
        tbExcludeDetailFooterWidget.mTvShopCoupon = null;
        tbExcludeDetailFooterWidget.mLlCouponBuy = null;
        // Removing the listener drops the anonymous class's reference to the widget, which the row
        // view would otherwise keep holding after unbinding.
        this.couponBuyView.setOnClickListener(null);
        this.couponBuyView = null;
    }
}
