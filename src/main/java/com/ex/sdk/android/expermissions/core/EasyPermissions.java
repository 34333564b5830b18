package com.ex.sdk.android.expermissions.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Checks runtime permissions and declares the callbacks of a permission request.
 */
public class EasyPermissions {

    /**
     * Told the outcome of a permission request.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * Told what the user does with the rationale dialog and the app settings dialog, and the
     * granted/denied summary an interceptor wants. Every hook is optional.
     */
    public interface SettingsCallbacks {

        /** The user accepted the rationale dialog; the system request follows. */
        default void onAccepted(int requestCode) {
        }

        /** The user declined the rationale dialog. */
        default void onDeclined(int requestCode) {
        }

        /** The user chose to open the app settings page. */
        default void onDialogPositive(int requestCode) {
        }

        /** The user closed the app settings dialog without going to settings. */
        default void onDialogNegative(int requestCode) {
        }

        default void onGranted(int requestCode) {
        }

        default void onDenied(int deniedCount) {
        }
    }

    /**
     * True when every permission is held. Below API 23 permissions are granted at install time.
     */
    public static boolean hasPermissions(Context context, @NonNull String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (!hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && perm != null
                && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when a request is needed, that is when some permission is not held yet.
     */
    public static boolean checkIsNeedRequest(Context context, String[] perms) {
        if (perms == null || perms.length == 0) {
            return false;
        }
        return !hasPermissions(context, perms);
    }

    /**
     * A permission is permanently denied when it is not held and the system no longer shows a
     * rationale for it ("don't ask again").
     */
    public static boolean permissionPermanentlyDenied(@NonNull Fragment host, @NonNull String perm) {
        return !hasPermission(host.getContext(), perm) && !host.shouldShowRequestPermissionRationale(perm);
    }

    public static boolean somePermissionPermanentlyDenied(@NonNull Fragment host, @NonNull List<String> perms) {
        for (String perm : perms) {
            if (permissionPermanentlyDenied(host, perm)) {
                return true;
            }
        }
        return false;
    }
}
