/*
 * Runs a device-id step and, if it fails, a permission request inside a short-lived activity, then
 * hands the outcome to a callback that start stored in a static field. onCreate builds a
 * DeviceIdLoader with this activity as listener. A ready id goes straight to
 * handlePermissionResult(true), while a failed one calls requestEasyPermissions through
 * DeviceIdManager. handlePermissionResult sets the config and device-info refresh flags, clears
 * the stored callback under a class lock and finishes. Each dialog shown and each grant or denial
 * is logged against the page built in onCreate.
 */
package com.lanrito.card.page.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.mgr.lifecycle.AppStateManager;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * Transparent landing page. It loads the device id, asks for permissions when that fails, and runs
 * the one-shot callback passed to start() once the id is ready or the permission granted. It always
 * finishes itself after handling a result.
 */
public class PermissionLandingActivity extends CpFragmentActivity implements DeviceIdLoader.Listener {


    /**
     * Hot-patch redirect read by every PatchProxy.proxy guard here; when the proxy reports
     * isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static so it lasts from start until the new activity reports a result; a second start before
     * then replaces the earlier callback.
     */
    private static PermissionGrantCallback pendingCallback;

    /**
     * Used only to tag the permission pingbacks.
     */
    private PingbackPage pingbackPage;

    /**
     * Base hooks left empty; the layout is set directly in onCreate.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10752, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.page_permission_landing);
        if (getIntent() != null) {
            pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
            // Permission pingbacks from this activity are reported under this fixed
            // permission_landing page.
            pingbackPage = PingbackPageUtil.createSimplePage("permission_landing");
        }

        // The outcome of this step arrives in onDeviceIdReady or onDeviceIdFailed.
        checkPermissions();
    }

    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10753, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Every finish call here, after a result or a denial, plays this exit animation.
        super.finish();
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

    private void checkPermissions() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10754, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final DeviceIdLoader deviceIdLoader = new DeviceIdLoader(this);
        deviceIdLoader.setListener(this);
        deviceIdLoader.fetchDeviceId();
    }

    private void requestEasyPermissions() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10755, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Each pingback below passes 1 first; the second number marks the event: 1, 2 or 3 for
            // a system, rationale or app-settings dialog shown, and 1 or 0 for granted or denied.
            DeviceIdManager.getInstance().requestPermissions(this, new ExEasyPermissions.ExPermissionCallbacks() {
                @Override
                public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean aleadyHasAllPermissions) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms, new Byte(aleadyHasAllPermissions ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10762, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The only path from the permission request to the pending callback and
                    // finish.
                    handlePermissionResult(aleadyHasAllPermissions);
                }

                @Override
                public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10763, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAlertSystemPermissionDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(1, 1, pingbackPage);
                }

                @Override
                public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10764, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAlertRationaleDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(1, 2, pingbackPage);
                }

                @Override
                public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10765, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAlertAppSettingsDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(1, 3, pingbackPage);
                }

                @Override
                public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10766, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only logs; the callback and finish run from
                    // onAleadyHasOrAllPermissionsGranted.
                    PermissionsPingback.logAlertClick(1, 1, pingbackPage);
                }

                @Override
                public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10767, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // a denial ends the flow without the callback (its callers would only ask again)
                    finish();
                    PermissionsPingback.logAlertClick(1, 0, pingbackPage);
                }
            });
        } catch (Exception e) {
            // An exception raised while requesting is only reported through the permission
            // pingback, with its message.
            PermissionsPingback.logAppPermission("PermissionLandingActivity EasyPermission Error , Msg : " + e.getMessage(), 4);
        }
    }

    private void handlePermissionResult(boolean aleadyHasAllPermissions) {

        if (PatchProxy.proxy(new Object[]{new Byte(aleadyHasAllPermissions ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10756, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A refresh is flagged only when permissions were not already held: true sets both flags
        // to false, false sets both to true.
        AppStateManager.getInstance().setNeedRefreshConfig(!aleadyHasAllPermissions);
        AppStateManager.getInstance().setNeedRefreshDeviceInfo(!aleadyHasAllPermissions);

        if (Log2.isEnabled()) {
            Log2.logDebug(simpleTag(), "PermissionLandingActivity "
                    + "requestPermissions onAleadyHasOrAllPermissionsGranted aleadyHasAllPermissions : " + aleadyHasAllPermissions);
        }
        // The unlocked test skips the lock when nothing is waiting; the second test under the
        // class lock means two results can't both run the same callback.
        if (pendingCallback != null) {
            synchronized (PermissionLandingActivity.class) {
                if (pendingCallback != null) {
                    pendingCallback.onPermissionGranted();
                    // Cleared right after the call, so a later result finds nothing to run.
                    pendingCallback = null;
                }
            }
        }

        // Finishes whether or not a callback was waiting.
        finish();
    }

    @Override
    public void onDeviceIdReady() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10757, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A device-id result that arrives after the activity began finishing is dropped.
        if (isFinishing()) {
            return;
        }
        // A loaded device id counts as already holding every permission, so both refresh flags end
        // up false.
        handlePermissionResult(true);
    }

    @Override
    public void onDeviceIdFailed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10758, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        // With no device id, the flow goes on to asking for the permissions.
        requestEasyPermissions();
    }

    public static void start(Context context, PingbackPage pingbackPage, PermissionGrantCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, pingbackPage, callback}, null, changeQuickRedirect, true, 10759, new Class[]{Context.class, PingbackPage.class, PermissionGrantCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the launch, so the new activity finds it once its result comes in.
        pendingCallback = callback;
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an Activity, such as the application, start this
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("page", pingbackPage);
        intent.setClass(context, PermissionLandingActivity.class);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * The stored callback is run by handlePermissionResult, which then clears it.
     */
    public interface PermissionGrantCallback {
        void onPermissionGranted();
    }
}
