/*
 * Connects SuperSearchDetailFooterWidget's single ViewStub field to the vsContent view and clears
 * it on unbind. The lookup needs a view with id vsContent that is a ViewStub, otherwise
 * ButterKnife throws during binding.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class SuperSearchDetailFooterWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuperSearchDetailFooterWidget target;

    @UiThread
    public SuperSearchDetailFooterWidget_ViewBinding(SuperSearchDetailFooterWidget target, View source) {
        this.target = target;

        target.mVsContent = Utils.findRequiredViewAsType(source, R.id.vsContent, "field 'mVsContent'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuperSearchDetailFooterWidget target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVsContent = null;
    }
}
