package com.ex.sdk.android.expermissions.ui.appsettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.core.EasyPermissions;

/**
 * Tells the user that permissions were denied for good and offers to open the app's settings page.
 * The settings page is started for a result on the host fragment with {@link #getRequestCode()}.
 */
public class ExAppSettingsDialog implements DialogInterface.OnClickListener {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Fragment host;
    private final String title;
    private final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int requestCode;

    private ExAppSettingsDialog(Fragment host, String title, String rationale, String positiveButtonText,
                                String negativeButtonText, int requestCode) {
        this.host = host;
        this.title = title;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getRationale() {
        return rationale;
    }

    /**
     * Shows the dialog the registered DialogFactory makes, or a plain alert dialog.
     */
    public void show() {
        Context context = host.getContext();
        if (context == null) {
            return;
        }
        Dialog dialog;
        if (ExEasyPermissions.getConfig() != null) {
            dialog = ExEasyPermissions.getConfig().createAppSettingsDialog(context, this, title, rationale,
                    true, this, this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(rationale)
                    .setPositiveButton(positiveButtonText, this)
                    .setNegativeButton(negativeButtonText, this);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            dialog = builder.create();
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        EasyPermissions.SettingsCallbacks callbacks = host instanceof EasyPermissions.SettingsCallbacks
                ? (EasyPermissions.SettingsCallbacks) host : null;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (callbacks != null) {
                callbacks.onDialogPositive(requestCode);
            }
            Context context = host.getContext();
            if (context == null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
            host.startActivityForResult(intent, requestCode);
        } else if (callbacks != null) {
            callbacks.onDialogNegative(requestCode);
        }
    }

    public static class Builder {
        private final Fragment host;
        private String title;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int requestCode = -1;

        public Builder(@NonNull Fragment host) {
            this.host = host;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ExAppSettingsDialog build() {
            Context context = host.getContext();
            String positive = positiveButtonText;
            String negative = negativeButtonText;
            if (positive == null) {
                positive = context != null ? context.getString(android.R.string.ok) : "OK";
            }
            if (negative == null) {
                negative = context != null ? context.getString(android.R.string.cancel) : "Cancel";
            }
            return new ExAppSettingsDialog(host, title, rationale, positive, negative,
                    requestCode > 0 ? requestCode : DEFAULT_SETTINGS_REQ_CODE);
        }
    }
}
