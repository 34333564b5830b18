/*
 * Supplies the permission library with a factory that builds both of its prompts, the rationale
 * prompt and the prompt leading to app settings, as PermissionsRationaleAlertDialog instances. The
 * manager is a lazily created singleton, and registerDialogFactory must run before the library
 * needs a prompt. Each factory method sets the dialog's message, confirm text, close-icon flag and
 * one pair of listeners, then returns it without showing it. The dialog builds its views only when
 * the caller shows it.
 */
package com.lanrito.sqkb.component.core.manager.permissions;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.factory.DialogFactory;
import com.ex.sdk.android.expermissions.ui.appsettings.ExAppSettingsDialog;
import com.ex.sdk.android.expermissions.ui.rationale.listener.RationaleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.R;

/**
 * 获取权限拒绝提醒工厂
 */
public class PermissionDialogManager {
    /**
     * Patch redirect checked by every PatchProxy.proxy call in this class; when the proxy result
     * reports isSupported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder class is initialised only on the first call, so the instance is created lazily,
     * and JVM class initialisation makes that creation happen once even across threads.
     */
    public static PermissionDialogManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 注册权限对话框工厂
     */
    public void registerDialogFactory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23379, new Class[0], Void.TYPE).isSupported) return;
        ExEasyPermissions.setConfig(new DialogFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public AlertDialog createRationaleDialog(Context context, PermissionDialogConfig config, String message, RationaleClickListener confirmRationaleListener,
                                                     RationaleClickListener cancelRationaleListener) {
                PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[]{context, config, message, confirmRationaleListener, cancelRationaleListener},
                                this, changeQuickRedirect, false, 23380, new Class[]{Context.class, PermissionDialogConfig.class, String.class
                                , RationaleClickListener.class, RationaleClickListener.class},
                                AlertDialog.class);
                if (proxyResult.isSupported) return (AlertDialog) proxyResult.result;
                PermissionsRationaleAlertDialog dialog = new PermissionsRationaleAlertDialog(context);
                dialog.setMessage(message);
                dialog.setConfirmText(context.getString(R.string.core_permissions_go_granted));
                // The close icon is wired only when config.closeButton is true, since
                // setupCancelButton returns early otherwise.
                dialog.setShowCancel(config.closeButton);
                // Only the rationale listeners are set on this dialog, so its button clicks are
                // logged with spid alert_rationale.
                dialog.setConfirmRationaleListener(confirmRationaleListener);
                dialog.setCancelRationaleListener(cancelRationaleListener);
                return dialog;
            }

            @Override
            public AlertDialog createAppSettingsDialog(Context context, ExAppSettingsDialog dialog, String rationale,
                                                       String message, boolean openSetting, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelListener) {
                PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[]{context, dialog, rationale, message, new Byte(openSetting ? (byte) 1 : (byte) 0), onClickListener, onCancelListener}, this,
                                changeQuickRedirect, false, 23381, new Class[]{Context.class, ExAppSettingsDialog.class,
                                        String.class, String.class, boolean.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class},
                                AlertDialog.class);
                if (proxyResult.isSupported) return (AlertDialog) proxyResult.result;
                PermissionsRationaleAlertDialog alertDialog = new PermissionsRationaleAlertDialog(context);
                alertDialog.setMessage(message);
                alertDialog.setConfirmText(context.getString(R.string.core_permissions_go_setting));
                // Here the close icon follows openSetting instead of a config flag, and only the
                // DialogInterface listeners are set, so clicks log with spid alert_setting.
                alertDialog.setShowCancel(openSetting);
                alertDialog.setConfirmClickListener(onClickListener);
                alertDialog.setCancelClickListener(onCancelListener);
                return alertDialog;
            }
        });
    }

    private static class InstanceHolder {
        public static final PermissionDialogManager instance = new PermissionDialogManager();
    }
}
