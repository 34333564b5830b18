/*
 * Handles the accept action of a rationale dialog built by a global dialog config. Both onClick
 * variants ignore which button or view was clicked and go straight to requestPermissions. That
 * reports acceptance and asks the host to request the stored permissions again through
 * PermissionHost. It has no decline path; declines go to NegativeClickHandler.
 */
package com.ex.sdk.android.expermissions.ui.rationale.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.host.PermissionHost;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickHandler extends RationaleClickHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    public RetryClickHandler(ExRationaleDialogFragmentCompat dialog,
                             PermissionDialogConfig request,
                             EasyPermissions.PermissionCallbacks permissionCallbacks,
                             EasyPermissions.SettingsCallbacks resultCallbacks) {
        super(dialog, request, permissionCallbacks, resultCallbacks);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1653,
                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
            return;
        }
        // The button id is never inspected, so any button wired to this handler requests the
        // permissions again.
        requestPermissions();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1654, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        requestPermissions();
    }

    private void requestPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], void.class).isSupported) {
            return;
        }
        // Example: with request code 3 and two permissions, the settings listener gets
        // onAccepted(3), and then the host requests both permissions under code 3.
        int requestCode = request.requestCode;
        String[] perms = request.permissions;

        if (resultCallbacks != null) {
            resultCallbacks.onAccepted(requestCode);
        }

        // Fragment hosts are checked first, so a nested dialog requests through its parent
        // fragment. A null or other host throws a RuntimeException after onAccepted has already
        // fired.
        if (host instanceof Fragment) {
            PermissionHost.create((Fragment) host).request(requestCode, perms);
        } else if (host instanceof Activity) {
            PermissionHost.create((Activity) host).request(requestCode, perms);
        } else {
            throw new RuntimeException("Host must be an Activity or Fragment!");
        }
    }
}
