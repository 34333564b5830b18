/*
 * Handles clicks on the default rationale dialog, where one handler serves every button. Both
 * onClick variants route into handleButton: a view click counts as the positive button, and a
 * dialog click passes its button id. The positive id reports acceptance and asks the host to
 * request the permissions again through RequestHost. Any other id reports a decline and then the
 * denied callback.
 */
package com.ex.sdk.android.expermissions.ui.rationale.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.core.helper.RequestHost;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositiveClickHandler extends RationaleClickHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    public PositiveClickHandler(ExRationaleDialogFragmentCompat dialog,
                                PermissionDialogConfig request,
                                EasyPermissions.PermissionCallbacks permissionCallbacks,
                                EasyPermissions.SettingsCallbacks resultCallbacks) {
        super(dialog, request, permissionCallbacks, resultCallbacks);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1648,
                new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
            return;
        }
        handleButton(which);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1649, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // A view carries no button id, so a view click is always treated as acceptance.
        handleButton(DialogInterface.BUTTON_POSITIVE);
    }

    private void handleButton(int which) {
        if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 1650,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        int requestCode = request.requestCode;

        // Only BUTTON_POSITIVE requests again; BUTTON_NEGATIVE, BUTTON_NEUTRAL or any other id
        // falls to the decline branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] perms = request.permissions;

            // onAccepted fires before the request is made, so listeners see acceptance even when
            // the host check below throws.
            if (resultCallbacks != null) {
                resultCallbacks.onAccepted(requestCode);
            }

            // Fragment is tested first, so a nested dialog requests through its parent fragment.
            // When neither type matches, for example a null host, a RuntimeException is thrown.
            if (host instanceof Fragment) {
                RequestHost.create((Fragment) host).request(requestCode, perms);
            } else if (host instanceof Activity) {
                RequestHost.create((Activity) host).request(requestCode, perms);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {


            if (resultCallbacks != null) {
                resultCallbacks.onDeclined(requestCode);
            }
            notifyDenied();
        }
    }
}
