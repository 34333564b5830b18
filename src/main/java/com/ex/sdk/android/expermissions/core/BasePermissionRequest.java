package com.ex.sdk.android.expermissions.core;

import com.ex.sdk.android.expermissions.core.helper.RequestHost;

import java.util.Arrays;

/**
 * One permission request: the host that asks, the permissions, and the texts of the rationale dialog.
 */
public class BasePermissionRequest {
    private final RequestHost helper;
    private final String[] perms;
    private final int requestCode;
    private final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int theme;

    public BasePermissionRequest(RequestHost helper, String[] perms, int requestCode, String rationale,
                                 String positiveButtonText, String negativeButtonText, int theme) {
        this.helper = helper;
        this.perms = perms == null ? null : perms.clone();
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.theme = theme;
    }

    public RequestHost getHelper() {
        return helper;
    }

    public String[] getPermissions() {
        return perms == null ? null : perms.clone();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRationale() {
        return rationale;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return "PermissionRequest{perms=" + Arrays.toString(perms) + ", requestCode=" + requestCode + '}';
    }
}
