/*
 * Connects SuperSearchDetailImgDescViewHolder's picture field to the row's FrescoImageView and
 * clears it again on unbind. The constructor throws unless a FrescoImageView with the fivImageDesc
 * id exists. unbind drops the target first, so a second call throws IllegalStateException.
 */
package com.lanrito.card.page.search.coupondetail.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class SuperSearchDetailImgDescViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuperSearchDetailImgDescViewHolder target;

    @UiThread
    public SuperSearchDetailImgDescViewHolder_ViewBinding(SuperSearchDetailImgDescViewHolder target, View source) {
        this.target = target;

        target.mFivImageDesc = Utils.findRequiredViewAsType(source, R.id.fivImageDesc, "field 'mFivImageDesc'", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patch for unbind is installed, it runs instead, and the field and target are left
        // as they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuperSearchDetailImgDescViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFivImageDesc = null;
    }
}
