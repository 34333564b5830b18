package com.ex.sdk.android.expermissions.factory;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.ui.appsettings.ExAppSettingsDialog;
import com.ex.sdk.android.expermissions.ui.rationale.listener.RationaleClickListener;

/**
 * Interface to create dialogs
 */

public interface DialogFactory {

    /**
     * Create app settings dialog
     */
    AlertDialog createAppSettingsDialog(Context context,
                                        ExAppSettingsDialog exAppSettingsDialog,
                                        String rationale,
                                        String message,
                                        boolean closeButton,
                                        DialogInterface.OnClickListener onClickListener,DialogInterface.OnClickListener onCloseListener);



    /**
     * Create rationale dialog from {@link PermissionDialogConfig}
     */
    AlertDialog createRationaleDialog(Context context,
                                      PermissionDialogConfig config,
                                      String rationaleTitle,
                                      RationaleClickListener listener,
                                      RationaleClickListener onCloseListener);

}
