package com.ex.sdk.android.expermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.ex.sdk.android.expermissions.core.EasyPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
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
}
