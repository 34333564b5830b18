/*
 * Connects OrderNoRebateDialog's annotated fields and click method to views in the inflated
 * layout, following the ButterKnife binding pattern. The constructor looks up each required view,
 * failing with an exception if an ID is missing or has the wrong type, and assigns it to the
 * dialog's field. For the confirm and close views, it also installs a DebouncingOnClickListener
 * that calls onViewClicked. unbind reverses this once: it nulls the target and every bound field,
 * removes both click listeners, and throws on a second call.
 */
package com.lanrito.card.page.product.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class OrderNoRebateDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private OrderNoRebateDialog target;

    /**
     * Kept only so unbind can detach the click listeners set on these two views.
     */
    private View bottomRightView;
    private View closeView;

    @UiThread
    public OrderNoRebateDialog_ViewBinding(OrderNoRebateDialog target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.tvBottomRight, "field 'tvBottomRight' and method 'onViewClicked'");
        target.tvBottomRight = Utils.castView(view, R.id.tvBottomRight, "field 'tvBottomRight'", CpTextView.class);
        bottomRightView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13943, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes the clicked view so onViewClicked can switch on its ID.
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13944, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });

        // These four views get no click handler, so no reference to them is kept for unbind.
        target.mAivCover = Utils.findRequiredViewAsType(source, R.id.aivCover, "field 'mAivCover'", FrescoImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CpTextView.class);
        target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", CpTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.stv_desc, "field 'mTvDesc'", SqkbTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OrderNoRebateDialog target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBottomRight = null;
        target.ivClose = null;

        target.mAivCover = null;
        target.mTvTitle = null;
        target.mTvFinalPrice = null;
        target.mTvDesc = null;

        // Both saved views are set only in the constructor, so this step assumes construction
        // completed.
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
