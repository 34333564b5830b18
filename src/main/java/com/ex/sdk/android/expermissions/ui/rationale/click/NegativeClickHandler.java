/*
 * Click handler for the decline action of a rationale dialog, reached through either a
 * dialog-button or a view click. It reports the request as refused to the callbacks captured at
 * construction.
 */
package com.ex.sdk.android.expermissions.ui.rationale.click;

import android.content.DialogInterface;
import android.view.View;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A decline reports onDeclined, then the denied callback, as PositiveClickHandler's decline path
 * does. Both click paths behave the same and ignore the button id.
 */
public final class NegativeClickHandler extends RationaleClickHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    public NegativeClickHandler(ExRationaleDialogFragmentCompat dialog, PermissionDialogConfig request, EasyPermissions.PermissionCallbacks permissionCallbacks, EasyPermissions.SettingsCallbacks resultCallbacks) {
        super(dialog, request, permissionCallbacks, resultCallbacks);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1651,
                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
            return;
        }
        // Example: for request code 7 the settings listener gets onDeclined(7), then notifyDenied
        // passes 7 and the permission list to onPermissionsDenied. Either call is skipped when its
        // callback is null.
        int requestCode = request.requestCode;

        if (resultCallbacks != null) {
            resultCallbacks.onDeclined(requestCode);
        }
        notifyDenied();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1652, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Same sequence as the dialog-button path, so a custom view can reuse this handler for its
        // decline control.
        int requestCode = request.requestCode;

        if (resultCallbacks != null) {
            resultCallbacks.onDeclined(requestCode);
        }
        notifyDenied();
    }
}
