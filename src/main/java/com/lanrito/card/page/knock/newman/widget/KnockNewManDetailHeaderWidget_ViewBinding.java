/*
 * Wires KnockNewManDetailHeaderWidget's view fields and cover click to views found in the source
 * view, on top of the parent V3 binding. The constructor calls the parent first, then looks up
 * each required view by id and casts it. unbind clears those fields and the click listener before
 * clearing the parent's bindings. It can succeed only once per binding.
 */
package com.lanrito.card.page.knock.newman.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget_ViewBinding;
import com.lanrito.card.view.CpTextView;

public class KnockNewManDetailHeaderWidget_ViewBinding extends KnockV3CouponDetailHeaderWidget_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null target marks the binding as already cleared; unbind checks it for this.
     */
    private KnockNewManDetailHeaderWidget target;

    private View coverView;

    @UiThread
    public KnockNewManDetailHeaderWidget_ViewBinding(final KnockNewManDetailHeaderWidget target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup is required, so a layout without one of these ids fails here with an
        // exception that names the field.
        view = Utils.findRequiredView(source, R.id.aiv_cover, "field 'mAivCover' and method 'onViewClicked'");
        target.mAivCover = Utils.castView(view, R.id.aiv_cover, "field 'mAivCover'", FrescoImageView.class);
        // The cover view is kept so unbind can remove its click listener after the target's field
        // has been nulled.
        coverView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive too close after one
        // already handled. Any click that passes calls the widget's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 10655, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked();
                }
            }
        });
        target.mTvMonthSalesPre = Utils.findRequiredViewAsType(source, R.id.tv_month_sales_pre, "field 'mTvMonthSalesPre'", CpTextView.class);
        target.mTvMonthSalesSuffix = Utils.findRequiredViewAsType(source, R.id.tv_month_sales_suffix, "field 'mTvMonthSalesSuffix'", CpTextView.class);
        target.mLlSaleOut = Utils.findRequiredViewAsType(source, R.id.ll_sale_out, "field 'mLlSaleOut'", LinearLayout.class);
        target.mTvMonthSalesSuffix2 = Utils.findRequiredViewAsType(source, R.id.tv_month_sales_suffix2, "field 'mTvMonthSalesSuffix2'", CpTextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException. Subclass fields and the listener are
        // cleared before super.unbind, which is the reverse of the order in the constructor.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10654, new Class[0], Void.TYPE).isSupported) {
            KnockNewManDetailHeaderWidget target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.mAivCover = null;
                target.mTvMonthSalesPre = null;
                target.mTvMonthSalesSuffix = null;
                target.mLlSaleOut = null;
                target.mTvMonthSalesSuffix2 = null;
                this.coverView.setOnClickListener(null);
                this.coverView = null;
                super.unbind();
            }
        }
    }
}
