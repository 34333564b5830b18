/*
 * Connects a ShopRecommendTitleViewHolder to its layout. The constructor finds the required title
 * view by id and stores it in cpShopRecommendTitle, and unbind clears that field and the holder
 * reference. A second unbind finds target already null and throws IllegalStateException.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class ShopRecommendTitleViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShopRecommendTitleViewHolder target;

    @UiThread
    public ShopRecommendTitleViewHolder_ViewBinding(ShopRecommendTitleViewHolder target, View source) {
        this.target = target;

        // Throws at once if the layout lacks this id or the view found there is not a CpTextView.
        target.cpShopRecommendTitle = Utils.findRequiredViewAsType(source, R.id.cpShopRecommendTitle, "field 'cpShopRecommendTitle'", CpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16386, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ShopRecommendTitleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cpShopRecommendTitle = null;
        }
    }
}
