/*
 * Runs permission requests for a fragment host on API 23 and above. It asks the system through the
 * fragment itself, checks rationale with the fragment, and shows the rationale as a dialog
 * fragment. When the host is an ExPermissionFragment, the inherited permissionInfo carries
 * callbacks that are told before the system dialog appears. In that case the rationale dialog is
 * also attached to the child fragment manager rather than to the host's own manager.
 */
package com.ex.sdk.android.expermissions.host;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.core.RationaleDialogFragmentCompat;
import com.ex.sdk.android.expermissions.ui.ExPermissionFragment;
import com.ex.sdk.android.expermissions.ui.rationale.ExRationaleDialogFragmentCompat;

import java.util.Arrays;

public class FragmentPermissionHost extends BasePermissionHost<Fragment> {

    public FragmentPermissionHost(@NonNull Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getFragmentManager();
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        if (permissionInfo != null) {
            ExEasyPermissions.ExPermissionCallbacks exPermissionCallbacks = permissionInfo.getCallbacks();
            if (exPermissionCallbacks != null) {
                // Reports the request code and permissions held in permissionInfo, not the
                // requestCode and perms arguments passed to this method.
                exPermissionCallbacks.onAlertSystemPermissionDialogStat(permissionInfo.getRequestCode(),
                        Arrays.asList(permissionInfo.getPermissions()));
            }
        }

        // The result comes back to the fragment's onRequestPermissionsResult.
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getHost().getActivity();
    }

    @Override
    public void showRationaleDialog(@NonNull String positiveButton,
                                    @NonNull String negativeButton,
                                    @NonNull String rationaleMsg,
                                    @StyleRes int theme,
                                    int requestCode,
                                    @NonNull String... perms) {

        FragmentManager fm;
        // A permission fragment hosts the dialog in its own child fragment manager
        if (getHost() instanceof ExPermissionFragment) {
            fm = getHost().getChildFragmentManager();
        } else {
            fm = getFragmentManager();
        }

        // Check if fragment is already showing
        Fragment prev = fm.findFragmentByTag("RationaleDialogFragmentCompat");

        // Returning here keeps a repeated request from stacking a second rationale dialog on top
        // of one already shown under this tag.
        if (prev instanceof RationaleDialogFragmentCompat) {
            return;
        }

        // permissionInfo is handed over as well; it is null for hosts that are not an
        // ExPermissionFragment.
        ExRationaleDialogFragmentCompat rf = ExRationaleDialogFragmentCompat.newInstance(rationaleMsg,
                positiveButton,
                negativeButton,
                theme,
                requestCode,
                perms,permissionInfo);

        // Optional: If the client also implemented callbacks, set them on the DialogFragment
        if (getHost() != null) {
            if (getHost() instanceof EasyPermissions.PermissionCallbacks)
                rf.setPermissionCallbacks((EasyPermissions.PermissionCallbacks) getHost());

            if (getHost() instanceof EasyPermissions.SettingsCallbacks)
                rf.setResultCallbacks((EasyPermissions.SettingsCallbacks) getHost());
        }

        // The same tag is used for the lookup above, so changing one string means changing the
        // other.
        rf.showSafely(fm, "RationaleDialogFragmentCompat");
    }
}
