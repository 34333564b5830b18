/*
 * Connects CpPushNoticeTipsDialog to its inflated layout. The constructor assigns the title and
 * description fields and routes clicks on the cancel and look-up views to the dialog's cancel and
 * lookUp methods. ButterKnife.bind in the dialog finds this class by its name and constructs it.
 * unbind undoes every assignment and may run only once.
 */
package com.lanrito.card.dialog.push;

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

public class CpPushNoticeTipsDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CpPushNoticeTipsDialog target;
    private View cancelView;
    private View lookUpView;

    @UiThread
    public CpPushNoticeTipsDialog_ViewBinding(CpPushNoticeTipsDialog cpPushNoticeTipsDialog, View view) {
        this.target = cpPushNoticeTipsDialog;
        cpPushNoticeTipsDialog.mTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'mTitle'", CpTextView.class);
        cpPushNoticeTipsDialog.mTvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'mTvDesc'", CpTextView.class);
        // findRequiredView throws an exception naming the field or method when the id is missing
        // from the layout, so a layout change shows up at bind time.
        View cancel = Utils.findRequiredView(view, R.id.tvCancel, "method 'cancel'");
        this.cancelView = cancel;
        // DebouncingOnClickListener ignores a click that arrives right after another has been
        // handled, so a quick double tap cannot run cancel twice.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 5821, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cpPushNoticeTipsDialog.cancel();
            }
        });
        View lookUp = Utils.findRequiredView(view, R.id.tvLookUp, "method 'lookUp'");
        this.lookUpView = lookUp;
        lookUp.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 5822, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cpPushNoticeTipsDialog.lookUp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CpPushNoticeTipsDialog cpPushNoticeTipsDialog = this.target;
        if (cpPushNoticeTipsDialog == null) {
            // target also serves as the bound flag: once it is nulled, a second unbind call ends
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        cpPushNoticeTipsDialog.mTitle = null;
        cpPushNoticeTipsDialog.mTvDesc = null;
        // The listeners are removed so the views no longer hold the anonymous listeners that
        // reference the dialog.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.lookUpView.setOnClickListener(null);
        this.lookUpView = null;
    }
}
