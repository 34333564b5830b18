/*
 * Decides, for one request, between showing a rationale dialog and asking the system directly.
 * Both actions and the rationale check are left to subclasses. create picks the subclass by API
 * level, and the constructor pulls the request data from the host when the host is an
 * ExPermissionFragment.
 */
package com.ex.sdk.android.expermissions.host;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.core.helper.RequestHost;
import com.ex.sdk.android.expermissions.ui.ExPermissionFragment;

import java.util.Arrays;

public abstract class PermissionHost<T> extends RequestHost<T> {

    protected ExEasyPermissions.PermissionBuilder permissionInfo;
    private T host;

    public static PermissionHost<Fragment> create(final Fragment requestHost) {
        // Below API 23 the returned host never reports a rationale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new SupportPermissionHost<>(requestHost);
        }
        return new FragmentPermissionHost(requestHost);
    }

    public PermissionHost(@NonNull T host) {
        super(host);
        this.host = host;

        if (this.host instanceof ExPermissionFragment) {
            // Left null for any other host, so subclasses check it for null before reading its
            // callbacks.
            permissionInfo = ((ExPermissionFragment) getHost()).getPermissionRequest();
        }

    }

    public boolean shouldShowAnyRationale(@NonNull String... perms) {
        for (String perm : perms) {
            // Stops at the first permission that needs a rationale; an empty list gives false.
            if (shouldShowRationale(perm)) return true;
        }
        return false;
    }

    @Override
    public void requestPermissions(@NonNull String positiveButton,
                                   @NonNull String negativeButton,
                                   @NonNull String rationaleMessage,
                                   @StyleRes int theme,
                                   int requestCode,
                                   @NonNull String... perms) {

        // A null or empty positive button text sends the request straight to the system, even when
        // a rationale is due.
        if (shouldShowAnyRationale(perms) && !TextUtils.isEmpty(positiveButton)) {

            if (permissionInfo != null) {
                ExEasyPermissions.ExPermissionCallbacks exPermissionCallbacks = permissionInfo.getCallbacks();
                if (exPermissionCallbacks != null) {
                    exPermissionCallbacks.onAlertRationaleDialogStat(permissionInfo.getRequestCode(),
                            Arrays.asList(permissionInfo.getPermissions()));
                }
            }

            showRationaleDialog(positiveButton, negativeButton, rationaleMessage, theme, requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }
}
