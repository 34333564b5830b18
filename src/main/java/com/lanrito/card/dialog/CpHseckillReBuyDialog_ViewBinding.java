/*
 * Assigns CpHseckillReBuyDialog's three view fields from the given root by id, with type checks,
 * and throws when an id is missing. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.lanrito.card.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CpHseckillReBuyDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CpHseckillReBuyDialog target;

    @UiThread
    public CpHseckillReBuyDialog_ViewBinding(CpHseckillReBuyDialog target, View source) {
        this.target = target;

        target.mTvRebuy = Utils.findRequiredViewAsType(source, R.id.tvRebuy, "field 'mTvRebuy'", TextView.class);
        target.mImgClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mImgClose'", ImageView.class);
        target.mTvTimeTips = Utils.findRequiredViewAsType(source, R.id.tvTimeTips, "field 'mTvTimeTips'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5592, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Copying target into a local lets this.target be nulled first, while the fields are still
        // cleared through the local.
        CpHseckillReBuyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three bound views are cleared; the dialog's listener and end time are left
        // untouched.
        target.mTvRebuy = null;
        target.mImgClose = null;
        target.mTvTimeTips = null;
    }
}
