package com.ex.sdk.android.expermissions.core.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.host.ActivityPermissionHost;
import com.ex.sdk.android.expermissions.host.PermissionHost;

/**
 * Whatever asks for permissions (an activity or a fragment): shows the rationale or asks the system.
 */
public abstract class RequestHost<T> {
    private final T host;

    public RequestHost(@NonNull T host) {
        this.host = host;
    }

    public static RequestHost<Fragment> create(Fragment host) {
        return PermissionHost.create(host);
    }

    public static RequestHost<Activity> create(Activity host) {
        return new ActivityPermissionHost(host);
    }

    public T getHost() {
        return host;
    }

    public abstract Context getContext();

    public abstract void directRequestPermissions(int requestCode, @NonNull String... perms);

    public abstract boolean shouldShowRationale(@NonNull String perm);

    public abstract void showRationaleDialog(@NonNull String positiveButton, @NonNull String negativeButton,
                                             @NonNull String rationaleMsg, @StyleRes int theme,
                                             int requestCode, @NonNull String... perms);

    /**
     * Shows the rationale first when the system says one is due, else asks the system at once.
     */
    public abstract void requestPermissions(@NonNull String positiveButton, @NonNull String negativeButton,
                                            @NonNull String rationaleMessage, @StyleRes int theme,
                                            int requestCode, @NonNull String... perms);

    public void showRequestPermissionRationale(@NonNull String rationale, @NonNull String positiveButton,
                                               @NonNull String negativeButton, @StyleRes int theme,
                                               int requestCode, @NonNull String... perms) {
        requestPermissions(positiveButton, negativeButton, rationale, theme, requestCode, perms);
    }

    /**
     * Asks the system directly (the user already accepted the rationale).
     */
    public void request(int requestCode, @NonNull String... perms) {
        directRequestPermissions(requestCode, perms);
    }
}
