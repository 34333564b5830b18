/*
 * Connects a RecommendCouponListViewHolder to its layout. The constructor finds the required
 * recycler view by id and stores it in the holder's mExRv field, and unbind clears that field and
 * the holder reference. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class RecommendCouponListViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecommendCouponListViewHolder target;

    @UiThread
    public RecommendCouponListViewHolder_ViewBinding(RecommendCouponListViewHolder target, View source) {
        this.target = target;

        // Throws at once if the layout lacks this id or the view is not an ExRecyclerView.
        target.mExRv = Utils.findRequiredViewAsType(source, R.id.eRecyclerView, "field 'mExRv'", ExRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16377, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RecommendCouponListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mExRv = null;
        }
    }
}
