package com.ex.sdk.android.expermissions.host;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.expermissions.core.RationaleDialogFragmentCompat;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;

/**
 * Asks for permissions on behalf of an activity.
 */
public class ActivityPermissionHost extends PermissionHost<Activity> {

    public ActivityPermissionHost(@NonNull Activity host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public void showRationaleDialog(@NonNull String positiveButton, @NonNull String negativeButton,
                                    @NonNull String rationaleMsg, @StyleRes int theme,
                                    int requestCode, @NonNull String... perms) {
        if (!(getHost() instanceof FragmentActivity)) {
            // no fragment manager to show the dialog in: ask the system directly
            directRequestPermissions(requestCode, perms);
            return;
        }
        FragmentManager fm = ((FragmentActivity) getHost()).getSupportFragmentManager();
        if (fm.findFragmentByTag(RationaleDialogFragmentCompat.TAG) instanceof RationaleDialogFragmentCompat) {
            return;
        }
        ExRationaleDialogFragmentCompat.newInstance(rationaleMsg, positiveButton, negativeButton, theme,
                requestCode, perms, permissionInfo).showSafely(fm, RationaleDialogFragmentCompat.TAG);
    }
}
