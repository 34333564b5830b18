/*
 * Base for the rationale click handlers. It resolves the requesting host once and keeps the dialog
 * config and both callback sets, so subclasses can request the permissions again or report a
 * refusal. It implements both the dialog-button and the view click listener, so one instance can
 * serve either kind of dialog.
 */
package com.ex.sdk.android.expermissions.ui.rationale.click;

import android.content.DialogInterface;
import android.view.View;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;
import com.ex.sdk.android.expermissions.ui.rationale.listener.RationaleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public abstract class RationaleClickHandler implements DialogInterface.OnClickListener,
        View.OnClickListener, RationaleClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parent fragment when the dialog sits under a fragment, otherwise the dialog's activity; this
     * is null if the dialog is not attached when the handler is built.
     */
    protected Object host;

    protected PermissionDialogConfig request;

    protected EasyPermissions.PermissionCallbacks permissionCallbacks;

    protected EasyPermissions.SettingsCallbacks resultCallbacks;


    public RationaleClickHandler(ExRationaleDialogFragmentCompat dialog,
                                 PermissionDialogConfig request,
                                 EasyPermissions.PermissionCallbacks permissionCallbacks,
                                 EasyPermissions.SettingsCallbacks resultCallbacks) {
        // Resolved once at construction, so the host is wherever the dialog was attached when
        // onCreateDialog built the handler.
        host = dialog.getParentFragment() != null ? dialog.getParentFragment() : dialog.getActivity();
        this.request = request;
        this.permissionCallbacks = permissionCallbacks;
        this.resultCallbacks = resultCallbacks;
    }

    /**
     * Calls the denied callback for the associated host
     */
    public void notifyDenied() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], void.class).isSupported) {
            return;
        }
        // Skipped when no permission callbacks were set; Arrays.asList passes the permissions
        // array as a fixed-size list view.
        if (permissionCallbacks != null) {
            permissionCallbacks.onPermissionsDenied(request.requestCode,
                    Arrays.asList(request.permissions));
        }
    }

}
