/*
 * Holds the texts, theme, request code and permissions for a permission rationale dialog, and
 * moves them into and out of a Bundle so they can travel as fragment arguments. The Bundle
 * constructor and toBundle use the same eight keys, so a config written with toBundle reads back
 * with the same values. createDialog turns the stored fields into a non-cancelable AlertDialog
 * whose two buttons share one click listener.
 */
package com.ex.sdk.android.expermissions.config;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

public class PermissionDialogConfig {
    public String positiveButton;              //positiveButton content
    public String negativeButton;              //negativeButton content
    public String rationaleMessage;            //dialog message
    public String rationaleTitle;              //dialog title
    public boolean closeButton;                //show close button

    /**
     * A style resource id; createDialog applies it only when it is greater than zero, so 0 means
     * the default dialog theme.
     */
    public int theme;           //theme styles

    public String[] permissions;

    public int requestCode;


    public PermissionDialogConfig(@NonNull String positiveButton,
                                  @NonNull String negativeButton,
                                  @NonNull String rationaleMessage,
                                  @StyleRes int theme,
                                  int requestCode,
                                  @NonNull String[] permissions,
                                  String rationaleTitle,
                                  boolean closeButton) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMessage = rationaleMessage;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.rationaleTitle = rationaleTitle;
        this.closeButton = closeButton;
    }


    /**
     * Reads the keys that toBundle writes; rationaleMessage is stored under "rationaleMsg", not
     * under its field name. A missing key gives null for the strings and the array, 0 for theme
     * and requestCode, and false for closeButton.
     */
    public PermissionDialogConfig(Bundle bundle) {
        positiveButton = bundle.getString("positiveButton");
        negativeButton = bundle.getString("negativeButton");
        rationaleMessage = bundle.getString("rationaleMsg");
        theme = bundle.getInt("theme");
        requestCode = bundle.getInt("requestCode");
        permissions = bundle.getStringArray("permissions");
        rationaleTitle = bundle.getString("rationaleTitle");
        closeButton = bundle.getBoolean("closeButton");
    }

    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putString("positiveButton", positiveButton);
        args.putString("negativeButton", negativeButton);
        args.putString("rationaleMsg", rationaleMessage);
        args.putInt("theme", theme);
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", permissions);
        args.putString("rationaleTitle", rationaleTitle);
        args.putBoolean("closeButton", closeButton);
        return args;
    }


    public AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
        // With theme 0, for example from a Bundle that lacks the key, the builder falls back to
        // the context's default alert dialog theme.
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(context, theme)
                : new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside touches don't dismiss it; the shared
        // listener tells the two buttons apart by the which argument it receives.
        return builder
                .setCancelable(false)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setMessage(rationaleMessage)
                .create();
    }

}
