/*
 * Connects SuperSearchBabyTitleViewHolder's two view fields to views in the inflated row and
 * disconnects them again. The constructor fills the fields from the source view, while unbind
 * clears them together with the held target, so each binding can be unbound only once.
 */
package com.lanrito.card.page.search.coupondetail.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class SuperSearchBabyTitleViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuperSearchBabyTitleViewHolder target;

    @UiThread
    public SuperSearchBabyTitleViewHolder_ViewBinding(SuperSearchBabyTitleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time rather than later.
        target.cpShopRecommendTitle = Utils.findRequiredViewAsType(source, R.id.cpShopRecommendTitle, "field 'cpShopRecommendTitle'", CpTextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuperSearchBabyTitleViewHolder target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpShopRecommendTitle = null;
        target.ivArrow = null;
    }
}
