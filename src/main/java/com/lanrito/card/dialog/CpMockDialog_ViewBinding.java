/*
 * Binds CpMockDialog's four annotated view fields to views found by id in a given root view, and
 * clears them again on unbind. The constructor must run after the dialog's content view is set,
 * because each lookup is required and fails when the id is missing or has another type. unbind may
 * run only once per instance: it drops the target reference and nulls the fields, and a second
 * call throws IllegalStateException.
 */
package com.lanrito.card.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.button.SwitchButton;

public class CpMockDialog_ViewBinding implements Unbinder {
    private CpMockDialog target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public CpMockDialog_ViewBinding(CpMockDialog cpMockDialog, View view) {
        this.target = cpMockDialog;
        // The quoted field name only appears in the error raised when the view cannot be found or
        // cast.
        cpMockDialog.mMockUpDown = Utils.findRequiredViewAsType(view, R.id.ll_mock_up_down_switch, "field 'mMockUpDown'", LinearLayout.class);
        cpMockDialog.mSbMock = Utils.findRequiredViewAsType(view, R.id.sb_mock, "field 'mSbMock'", SwitchButton.class);
        cpMockDialog.mSbUpDown = Utils.findRequiredViewAsType(view, R.id.sb_mock_up_down, "field 'mSbUpDown'", SwitchButton.class);
        cpMockDialog.mSpinner = Utils.findRequiredViewAsType(view, R.id.spinner_mock, "field 'mSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CpMockDialog cpMockDialog = this.target;
        // target is null only after an earlier unbind, which is the case this exception reports.
        if (cpMockDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        cpMockDialog.mMockUpDown = null;
        cpMockDialog.mSbMock = null;
        cpMockDialog.mSbUpDown = null;
        cpMockDialog.mSpinner = null;
    }
}
