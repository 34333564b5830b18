/*
 * Binds six price-related views of BrandKnockHeaderWidget on top of the parent header binding and
 * releases them on unbind. The constructor calls super first so the parent's views are bound
 * before these. On unbind, this class's fields are cleared before the parent releases its own.
 */
package com.lanrito.card.page.knock.brand.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget_ViewBinding;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 品牌特卖
 */
public class BrandKnockHeaderWidget_ViewBinding extends KnockV3CouponDetailHeaderWidget_ViewBinding {
    /**
     * Robust patch hook; a loaded patch makes unbind return early through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound widget, kept apart from the parent binding's own (private) target field; both are
     * cleared on unbind.
     */
    private BrandKnockHeaderWidget widget;

    @UiThread
    public BrandKnockHeaderWidget_ViewBinding(BrandKnockHeaderWidget brandKnockHeaderWidget, View view) {
        super(brandKnockHeaderWidget, view);
        this.widget = brandKnockHeaderWidget;
        // Each lookup throws IllegalStateException if the id is missing from the layout or has a
        // different view type, so the header layout must contain all six ids.
        brandKnockHeaderWidget.mTvPddPricePre = Utils.findRequiredViewAsType(view, R.id.tv_pdd_price_pre, "field 'mTvPddPricePre'", SqkbTextView.class);
        brandKnockHeaderWidget.mTvPddPrice = Utils.findRequiredViewAsType(view, R.id.tv_pdd_price, "field 'mTvPddPrice'", SqkbTextView.class);
        brandKnockHeaderWidget.mPriceDivider = Utils.findRequiredViewAsType(view, R.id.price_divider, "field 'mPriceDivider'", ImageView.class);
        brandKnockHeaderWidget.mTvJdPricePre = Utils.findRequiredViewAsType(view, R.id.tv_jd_price_pre, "field 'mTvJdPricePre'", SqkbTextView.class);
        brandKnockHeaderWidget.mTvJdPrice = Utils.findRequiredViewAsType(view, R.id.tv_jd_price, "field 'mTvJdPrice'", SqkbTextView.class);
        brandKnockHeaderWidget.mLlOriginPrice = Utils.findRequiredViewAsType(view, R.id.ll_origin_price, "field 'mLlOriginPrice'", ConstraintLayout.class);
    }


    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BrandKnockHeaderWidget brandKnockHeaderWidget = this.widget;
        // Unbinding twice throws, because widget is nulled on the first call. The six fields are
        // nulled so the widget holds no views after unbind.
        if (brandKnockHeaderWidget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.widget = null;
            brandKnockHeaderWidget.mTvPddPricePre = null;
            brandKnockHeaderWidget.mTvPddPrice = null;
            brandKnockHeaderWidget.mPriceDivider = null;
            brandKnockHeaderWidget.mTvJdPricePre = null;
            brandKnockHeaderWidget.mTvJdPrice = null;
            brandKnockHeaderWidget.mLlOriginPrice = null;
            super.unbind();
        }
    }
}
