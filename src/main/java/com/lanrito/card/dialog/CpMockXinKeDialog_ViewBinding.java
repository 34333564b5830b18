/*
 * Fills CpMockXinKeDialog's switch field from a root view and clears it on unbind. The lookup is
 * required, so a layout without sb_mock_xinke, or with another view type there, fails at bind
 * time; a second unbind throws IllegalStateException because target is already null.
 */
package com.lanrito.card.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.button.SwitchButton;

public class CpMockXinKeDialog_ViewBinding implements Unbinder {
    private CpMockXinKeDialog target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public CpMockXinKeDialog_ViewBinding(CpMockXinKeDialog cpMockXinKeDialog, View view) {
        this.target = cpMockXinKeDialog;
        cpMockXinKeDialog.mSbMockXinKe = Utils.findRequiredViewAsType(view, R.id.sb_mock_xinke, "field 'mSbMockXinKe'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CpMockXinKeDialog cpMockXinKeDialog = this.target;
        if (cpMockXinKeDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks this binding as used, so the null check above rejects any repeat
        // call.
        this.target = null;
        cpMockXinKeDialog.mSbMockXinKe = null;
    }
}
