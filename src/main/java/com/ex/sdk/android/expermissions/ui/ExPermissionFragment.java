/*
 * Hosts a headless fragment, registered on an activity under a fixed tag, that receives
 * runtime-permission results and returns from the app-settings screen. It routes both through
 * ExEasyPermissions.notifyPermissionResults and forwards the outcomes to the callbacks of the
 * PermissionBuilder that setPermissionRequest last stored. install adds the fragment once and find
 * looks it up. When every permission in a denied list is still missing and at least one is
 * permanently denied, handleDenied can intercept the denial and show an app-settings dialog; that
 * dialog's request code is matched in onActivityResult when the user comes back.
 */
package com.ex.sdk.android.expermissions.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.ui.appsettings.ExAppSettingsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExPermissionFragment extends Fragment
    implements ExEasyPermissions.ExIPermissionCallbacks, EasyPermissions.SettingsCallbacks {

    /**
     * Both install and find use this tag, so an activity holds at most one instance added through
     * install.
     */
    private static final String FRAGMENT_TAG =
        "com.ex.android.expermissions.OnPermissionsResult.permission_fragment_tag";

    private ExEasyPermissions.PermissionBuilder permissionRequest;
    private ExAppSettingsDialog settingsDialog;

    public static void install(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, and executePendingTransactions runs it right away so that a following
            // find call returns the new fragment rather than null.
            fm.beginTransaction().add(new ExPermissionFragment(), FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    public static ExPermissionFragment find(FragmentActivity activity) {
        return (ExPermissionFragment)activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This is the system-result path: the real grant results are passed along with true,
        // whereas the settings-return path below passes null and false.
        ExEasyPermissions.notifyPermissionResults(getContext(), requestCode, permissions, grantResults, true, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // results carrying this code are ignored
        if (resultCode == 7530) {
            return;
        }

        // 16061 is the settings request code used when no dialog exists yet
        if (requestCode == (settingsDialog != null ? settingsDialog.getRequestCode() : 16061)
        ) {

            // The result can arrive while the host is finishing or detached; notifying then would
            // use a null context.
            if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
                return;
            }

            if (permissionRequest != null) {
                // No grant array exists after returning from settings, so the stored request's
                // code and permissions are re-sent with null results.
                ExEasyPermissions.notifyPermissionResults(getContext(), permissionRequest.getRequestCode(),
                        permissionRequest.getPermissions(), null, false, this);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // getPermissionRequest never returns null, since it creates an empty builder on demand,
        // but that builder's callbacks may be null, hence this check.
        if (getPermissionRequest().getPermissionCallbacks() != null) {
            getPermissionRequest().getPermissionCallbacks().onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (getPermissionRequest().getPermissionCallbacks() != null) {
            getPermissionRequest().getPermissionCallbacks().onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public boolean onAllPermissionsDeniedIntercept(int requestCode, @NonNull List<String> perms) {
        // Returning true tells the caller that the denial was consumed by the settings dialog.
        return handleDenied(perms);
    }

    @Override
    public void onAleadyHasOrAllPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
        if (getPermissionRequest().getPermissionCallbacks() != null) {
            getPermissionRequest().getPermissionCallbacks().onAleadyHasOrAllPermissionsGranted(requestCode, perms, isAllGranted);
        }
    }

    @Override
    public void onDialogPositive(int requestCode) {
        if (getPermissionRequest().getSettingsCallbacks() != null) {
            getPermissionRequest().getSettingsCallbacks().onDialogPositive(requestCode);
        }
    }

    @Override
    public void onDialogNegative(int requestCode) {
        if (getPermissionRequest().getSettingsCallbacks() != null) {
            getPermissionRequest().getSettingsCallbacks().onDialogNegative(requestCode);
        }
    }

    public boolean handleDenied(@NonNull List<String> perms) {

        // An empty list cannot be all denied, so it is never intercepted.
        if (perms == null || perms.size() == 0) {
            return false;
        }

        boolean callbackIntercepted = false;
        if (permissionRequest != null) {
            if (permissionRequest.shouldShowSettingsDialog()
                    && ExEasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                List<String> ablePerms = new ArrayList<>();
                List<String> deniedPerms = new ArrayList<>();

                // Each permission is rechecked against the current grant state rather than trusted
                // from the incoming list.
                for (String perm : perms) {
                    if (ExEasyPermissions.hasPermission(getContext(), perm)) {
                        ablePerms.add(perm);
                    } else {
                        deniedPerms.add(perm);
                    }
                }

                // 全部拒绝时弹出设置对话框, 部分拒绝时不拦截
                if (perms.size() == deniedPerms.size()) {
                    showSettingsDialog();
                    callbackIntercepted = true;
                }
            }
        }

        return callbackIntercepted;
    }

    public void showSettingsDialog() {

        // The dialog is built once and reused, so later changes to the builder's title, rationale
        // or code do not reach it.
        if (settingsDialog == null) {
            settingsDialog =
                new ExAppSettingsDialog.Builder(this).setTitle(permissionRequest == null ? "" : permissionRequest.getSettingsTitle())
                    .setRationale(permissionRequest != null ? permissionRequest.getSettingsRationale() : "")
                    .setRequestCode(permissionRequest.getSettingsRequestCode())
                    .build();
        }

        if (permissionRequest != null ) {
            ExEasyPermissions.ExPermissionCallbacks permissionCallbacks = permissionRequest.getPermissionCallbacks();
            if (permissionCallbacks != null) {
                // Callbacks are told the dialog is about to be shown before it appears.
                permissionCallbacks.onAlertAppSettingsDialogStat(permissionRequest.getRequestCode(),
                    Arrays.asList(permissionRequest.getPermissions()));
            }
        }

        settingsDialog.show();
    }

    public void setPermissionRequest(ExEasyPermissions.PermissionBuilder permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    public ExEasyPermissions.PermissionBuilder getPermissionRequest() {
        if (permissionRequest == null) {
            // A default builder is created lazily so the callback forwards above can dereference
            // it without checking for null.
            permissionRequest = new ExEasyPermissions.PermissionBuilder();
        }
        return permissionRequest;
    }
}
