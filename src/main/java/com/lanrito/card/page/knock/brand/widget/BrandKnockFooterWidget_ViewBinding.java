/*
 * Injects the countdown view into BrandKnockFooterWidget on top of the parent footer binding, and
 * clears it again on unbind.
 */
package com.lanrito.card.page.knock.brand.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget_ViewBinding;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;

/**
 * 品牌特卖
 */
public class BrandKnockFooterWidget_ViewBinding extends BaseCouponDetailFooterWidget_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BrandKnockFooterWidget widget;

    @UiThread
    public BrandKnockFooterWidget_ViewBinding(BrandKnockFooterWidget brandKnockFooterWidget, View view) {
        super(brandKnockFooterWidget, view);
        this.widget = brandKnockFooterWidget;
        // This runs after super so the parent's views are already bound. It throws
        // IllegalStateException if the layout lacks this id or the view is not a
        // BindPhoneCountdownView.
        brandKnockFooterWidget.mCvCountDownView = Utils.findRequiredViewAsType(view, R.id.cv_count_down_view, "field 'mCvCountDownView'", BindPhoneCountdownView.class);
    }


    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BrandKnockFooterWidget brandKnockFooterWidget = this.widget;
        // A second unbind finds widget already null and throws, so each binding can be unbound
        // only once. The child field is cleared before the parent releases its own.
        if (brandKnockFooterWidget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.widget = null;
            brandKnockFooterWidget.mCvCountDownView = null;
            super.unbind();
        }
    }
}
