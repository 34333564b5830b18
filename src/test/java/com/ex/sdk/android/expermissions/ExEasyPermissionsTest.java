package com.ex.sdk.android.expermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.config.PermissionDialogConfig;
import com.ex.sdk.android.expermissions.core.EasyPermissions;
import com.ex.sdk.android.expermissions.factory.DialogFactory;
import com.ex.sdk.android.expermissions.ui.appsettings.ExAppSettingsDialog;
import com.ex.sdk.android.expermissions.ui.rationale.listener.RationaleClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExEasyPermissionsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    static class Recorder extends ExEasyPermissions.ExPermissionCallbacks {
        List<String> granted;
        List<String> denied;
        List<String> allGranted;
        boolean alwaysRequest;
        boolean interceptDenied;

        @Override
        public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
            granted = perms;
        }

        @Override
        public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
            denied = perms;
        }

        @Override
        public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean alwaysRequest) {
            allGranted = new ArrayList<>(perms);
            this.alwaysRequest = alwaysRequest;
        }

        @Override
        public boolean onAllPermissionsDeniedIntercept(int requestCode, @NonNull List<String> perms) {
            return interceptDenied;
        }
    }

    @Test
    public void aRequestWithoutPermissionsIsReportedGrantedAtOnce() {
        Recorder callbacks = new Recorder();
        new ExEasyPermissions.PermissionBuilder().setRequestCode(7).setCallbacks(callbacks).request();
        assertEquals(new ArrayList<String>(), callbacks.allGranted);
        assertTrue(callbacks.alwaysRequest);
    }

    @Test
    public void resultsAreSplitIntoGrantedAndDenied() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder callbacks = new Recorder();
        ExEasyPermissions.notifyPermissionResults(app, 1, new String[]{CAMERA, LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, false, callbacks);

        assertEquals(1, callbacks.granted.size());
        assertEquals(CAMERA, callbacks.granted.get(0));
        assertEquals(1, callbacks.denied.size());
        assertEquals(LOCATION, callbacks.denied.get(0));
        // not all granted: the all-granted hook stays silent
        assertNull(callbacks.allGranted);
    }

    @Test
    public void aDenialTheCallbackInterceptsIsNotReportedAsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder callbacks = new Recorder();
        callbacks.interceptDenied = true;
        ExEasyPermissions.notifyPermissionResults(app, 1, new String[]{LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED}, true, callbacks);
        assertNull(callbacks.denied);
    }

    @Test
    public void aRequestIsNeededOnlyWhileAPermissionIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(EasyPermissions.checkIsNeedRequest(app, new String[]{CAMERA}));
        Shadows.shadowOf(app).grantPermissions(CAMERA);
        assertFalse(EasyPermissions.checkIsNeedRequest(app, new String[]{CAMERA}));
        assertFalse(EasyPermissions.checkIsNeedRequest(app, new String[0]));
    }

    @Test
    public void aDeclineOnTheGlobalRationaleDialogIsReportedDenied() {
        // The app registers a global dialog factory; the user declines its rationale dialog.
        RationaleClickListener[] decline = new RationaleClickListener[1];
        ExEasyPermissions.setConfig(new DialogFactory() {
            @Override
            public AlertDialog createAppSettingsDialog(Context context, ExAppSettingsDialog dialog, String rationale, String message,
                                                       boolean closeButton, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCloseListener) {
                return null;
            }

            @Override
            public AlertDialog createRationaleDialog(Context context, PermissionDialogConfig config, String rationaleTitle,
                                                     RationaleClickListener listener, RationaleClickListener onCloseListener) {
                decline[0] = onCloseListener;
                return new AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog).setMessage(rationaleTitle).create();
            }
        });
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
            Recorder callbacks = new Recorder();
            new ExEasyPermissions.PermissionBuilder().setActivity(activity).setRequestCode(3)
                    .setPermissions(CAMERA).setCallbacks(callbacks).request();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            decline[0].onClick(null);
            assertEquals(Collections.singletonList(CAMERA), callbacks.denied);
        } finally {
            ExEasyPermissions.setConfig(null);
        }
    }
}
