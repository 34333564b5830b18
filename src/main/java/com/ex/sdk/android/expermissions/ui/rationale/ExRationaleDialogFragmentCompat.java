/*
 * Builds and shows the rationale dialog fragment for a permission request. newInstance packs the
 * texts, theme, request code, permissions, builder title and cancel flag into a
 * PermissionDialogConfig stored as the fragment arguments, and onCreateDialog reads them back and
 * connects click handlers to the callbacks. The callback setters must run before the dialog is
 * created, because each handler takes the callback references when onCreateDialog builds it. Every
 * method first asks the PatchProxy hook, and when that reports isSupported the hook's result
 * replaces the rest of the body.
 */
package com.ex.sdk.android.expermissions.ui.rationale;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.core.RationaleDialogFragmentCompat;
import com.ex.sdk.android.expermissions.ui.rationale.click.NegativeClickHandler;
import com.ex.sdk.android.expermissions.ui.rationale.click.PositiveClickHandler;
import com.ex.sdk.android.expermissions.ui.rationale.click.RetryClickHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog fragment that shows the permission rationale.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ExRationaleDialogFragmentCompat extends RationaleDialogFragmentCompat {
    /**
     * Hook passed to PatchProxy by each method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ExRationaleDialogFragmentCompat newInstance(@NonNull String rationale,
                                                            @NonNull String positiveButton,
                                                            @NonNull String negativeButton,
                                                            @StyleRes int theme,
                                                            int requestCode,
                                                            @NonNull String[] permissions, ExEasyPermissions.PermissionBuilder builder) {
        // Static call, so the proxy target is null; a supported result is returned in place of a
        // new fragment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rationale, positiveButton, negativeButton,
                        new Integer(theme), new Integer(requestCode), permissions, builder},
                null, changeQuickRedirect, true, 1643,
                new Class[]{String.class, String.class, String.class, int.class, int.class, String[].class,
                        ExEasyPermissions.PermissionBuilder.class}, ExRationaleDialogFragmentCompat.class);
        if (result.isSupported) {
            return (ExRationaleDialogFragmentCompat) result.result;
        }

        // Create new Fragment
        ExRationaleDialogFragmentCompat dialogFragment =
                new ExRationaleDialogFragmentCompat();

        // Initialize configuration as arguments
        PermissionDialogConfig config = new PermissionDialogConfig(
                positiveButton,
                negativeButton,
                rationale,
                theme,
                requestCode,
                permissions,
                builder == null ? "" : builder.getTitle(),
                builder != null && builder.isCancelable());

        // Fragment arguments are restored with the fragment, so the config is still there when
        // onCreateDialog runs after recreation. With a null builder the title is an empty string
        // and the cancelable flag is false.
        dialogFragment.setArguments(config.toBundle());

        return dialogFragment;
    }

    public void showSafely(FragmentManager fragmentManager, String mapZoneId) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, mapZoneId}, this, changeQuickRedirect, false, 1644,
                new Class[]{FragmentManager.class, String.class}, void.class).isSupported) {
            return;
        }
        // Committing show after the manager has saved its state would fail with an
        // IllegalStateException, so the dialog is skipped without notice instead; the second
        // argument becomes the fragment tag.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        show(fragmentManager, mapZoneId);
    }

    /**
     * Set by the caller before the dialog is built; the handlers created in onCreateDialog receive
     * these references and keep their own copies.
     */
    private EasyPermissions.PermissionCallbacks permissionCallbacks;
    private EasyPermissions.SettingsCallbacks resultCallbacks;

    public void setPermissionCallbacks(EasyPermissions.PermissionCallbacks permissionCallbacks){
        this.permissionCallbacks = permissionCallbacks;
    }

    public void setResultCallbacks(EasyPermissions.SettingsCallbacks resultCallbacks) {
        this.resultCallbacks = resultCallbacks;
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1645, new Class[0], void.class).isSupported) {
            return;
        }
        // Once the framework detach has run, both callback fields are dropped so the fragment no
        // longer refers to the host's listeners; handlers already built still hold theirs.
        super.onDetach();

        // Clear callbacks
        permissionCallbacks = null;
        resultCallbacks = null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1646,
                new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // its buttons.
        setCancelable(false);

        // Get config arguments, create click handler
        final PermissionDialogConfig config = new PermissionDialogConfig(getArguments());
        // Built on every call, but only the default dialog path below uses it.
        PositiveClickHandler clickHandler = new PositiveClickHandler(this,
                config,
                permissionCallbacks,
                resultCallbacks);

        // When a global config is installed it builds the dialog and receives a RetryClickHandler
        // and a NegativeClickHandler sharing the same config and callbacks. Otherwise the config
        // builds a default dialog whose buttons all go to the PositiveClickHandler, which tells
        // them apart by button id.
        if(ExEasyPermissions.getConfig() != null){
            return ExEasyPermissions.getConfig().createRationaleDialog(
                    getContext(),
                    config,
                    config.rationaleMessage,
                    new RetryClickHandler(this, config, permissionCallbacks, resultCallbacks),
                    new NegativeClickHandler(this, config, permissionCallbacks, resultCallbacks)
            );
        }else{
            return config.createDialog(getContext(),clickHandler);
        }

    }
}
