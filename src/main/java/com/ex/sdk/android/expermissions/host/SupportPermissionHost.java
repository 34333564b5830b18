/*
 * Serves hosts below API 23. It never reports a rationale, and both request actions throw
 * IllegalStateException. Because shouldShowRationale is always false, the inherited
 * requestPermissions always falls through to directRequestPermissions and throws, so callers must
 * not request permissions through this host.
 */
package com.ex.sdk.android.expermissions.host;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

public class SupportPermissionHost<T> extends PermissionHost<T> {

    public SupportPermissionHost(@NonNull T host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void showRationaleDialog(@NonNull String positiveButton,
                                    @NonNull String negativeButton,
                                    @NonNull String rationaleMsg,
                                    @StyleRes int theme,
                                    int requestCode,
                                    @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return false;
    }

    @Override
    public Context getContext() {
        // An Activity host is its own context, a Fragment host supplies its context, and any other
        // host type throws.
        if (getHost() instanceof Activity)
            return (Activity) getHost();
        else if (getHost() instanceof Fragment)
            return ((Fragment) getHost()).getContext();
        else
            throw new IllegalStateException("Unknown host: " + getHost());
    }
}
