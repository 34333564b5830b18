/*
 * A ButterKnife binder for CouponDcNnStyleVhCopy. The constructor looks up each required child
 * view in source by id and stores it in the holder's package-private fields. unbind later nulls
 * those fields and its own target reference. The calls must go constructor first, then unbind
 * exactly once, because a second unbind finds target already null and throws.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class CouponDcNnStyleVhCopy_ViewBinding implements Unbinder {
    /**
     * The target is non-null while the bindings are live and is cleared by unbind.
     */
    private CouponDcNnStyleVhCopy target;

    @UiThread
    public CouponDcNnStyleVhCopy_ViewBinding(CouponDcNnStyleVhCopy target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is of another class, and
        // the quoted field text names the field in that error.
        target.mFivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'mFivCover'", FrescoImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", CpTextView.class);
        target.mTvSalesCount = Utils.findRequiredViewAsType(source, R.id.tvSalesCount, "field 'mTvSalesCount'", CpTextView.class);
        target.mTvZkPrice = Utils.findRequiredViewAsType(source, R.id.tvZkPrice, "field 'mTvZkPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CouponDcNnStyleVhCopy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so any repeated unbind hits the check
        // above instead of touching the holder again.
        this.target = null;

        target.mFivCover = null;
        target.mTvTitle = null;
        target.mTvSalesCount = null;
        target.mTvZkPrice = null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
