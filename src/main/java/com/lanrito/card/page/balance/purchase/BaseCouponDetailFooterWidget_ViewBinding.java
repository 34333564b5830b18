/*
 * Wires the footer widget to its layout. The constructor looks up the required footer view, stores
 * it in the widget's text-view field and installs a debouncing click listener that forwards taps
 * to onViewClicked. unbind reverses this by clearing the field and detaching the listener, and it
 * may run only once per binding.
 */
package com.lanrito.card.page.balance.purchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class BaseCouponDetailFooterWidget_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseCouponDetailFooterWidget target;

    /**
     * Kept apart from the widget field so that unbind can still detach the listener after that
     * field is cleared.
     */
    private View clickedView;


    @UiThread
    public BaseCouponDetailFooterWidget_ViewBinding(BaseCouponDetailFooterWidget target, View view) {
        this.target = target;
        View footerView = Utils.findRequiredView(view, R.id.ctv_footer_card_view, "field 'mCtvFooterCardView' and method 'onViewClicked'");
        target.mCtvFooterCardView = Utils.castView(footerView, R.id.ctv_footer_card_view, "field 'mCtvFooterCardView'", CpTextView.class);
        this.clickedView = footerView;
        // The debouncing listener ignores further taps until a posted callback re-enables clicks,
        // so a quick double tap reaches onViewClicked once.
        footerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this,changeQuickRedirect, false, 7741, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7740, new Class[0], Void.TYPE).isSupported) {
            BaseCouponDetailFooterWidget target = this.target;
            // A second unbind finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.mCtvFooterCardView = null;
                this.clickedView.setOnClickListener(null);
                this.clickedView = null;
            }
        }
    }


}
