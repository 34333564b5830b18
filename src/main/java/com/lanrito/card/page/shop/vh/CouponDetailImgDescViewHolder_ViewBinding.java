/*
 * Connects a CouponDetailImgDescViewHolder to its layout. The constructor finds the required image
 * view by id and stores it in the holder's mFivImageDesc field. unbind later clears that field and
 * the link to the holder, and it works only once per binding.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CouponDetailImgDescViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetailImgDescViewHolder target;

    @UiThread
    public CouponDetailImgDescViewHolder_ViewBinding(CouponDetailImgDescViewHolder target, View source) {
        this.target = target;

        // Throws at once if the layout has no view with this id or the view is of another type.
        target.mFivImageDesc = Utils.findRequiredViewAsType(source, R.id.fivImageDesc, "field 'mFivImageDesc'", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16370, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CouponDetailImgDescViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind finds null and throws.
            this.target = null;
            target.mFivImageDesc = null;
        }
    }
}
