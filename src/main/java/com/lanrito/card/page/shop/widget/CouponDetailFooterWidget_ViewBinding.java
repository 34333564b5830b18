/*
 * Links CouponDetailFooterWidget to its inflated view by finding the ViewStub with id vsContent
 * and assigning it to the widget's field, and unbind breaks that link again.
 */
package com.lanrito.card.page.shop.widget;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CouponDetailFooterWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetailFooterWidget target;

    @UiThread
    public CouponDetailFooterWidget_ViewBinding(CouponDetailFooterWidget target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if vsContent is missing from source or is not a ViewStub,
        // so binding stops instead of leaving the field null.
        target.mVsContent = Utils.findRequiredViewAsType(source, R.id.vsContent, "field \'mVsContent\'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CouponDetailFooterWidget target = this.target;
        // Because target is cleared on the first call, any second unbind reaches this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVsContent = null;
        }
    }
}
