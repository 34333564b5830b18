/*
 * Transparent step that asks for the runtime permissions the push SDK requires, then registers
 * push. The receiver starts it with the permission names in the "permissions" string-array extra.
 * If every permission is already held, onCreate registers and finishes at once. Otherwise it
 * requests the whole array, and the result callback registers when at least one permission was
 * granted, then finishes.
 */
package com.lanrito.card.push.mi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;

public class MiPushPermissionAct extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String[] permissions;
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18992, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Below API 23 there are no runtime permissions, and the activity returns here without
            // registering or finishing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            // The receiver always supplies this extra when it starts the activity.
            permissions = this.getIntent().getStringArrayExtra("permissions");
            // Request all permissions as soon as one of them is not granted yet
            for (int i = 0; i < permissions.length; i++) {
                // If every permission is already granted, nothing is requested; push is registered
                // and the activity finishes.
                if (this.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    // The whole array is requested, not just the missing permission; request code
                    // 1 is the case handled in onRequestPermissionsResult.
                    this.requestPermissions(permissions, 1);
                    return;
                }
            }
            // The application context is passed because the registrar keeps it in a static field
            // that outlives this activity.
            MiPushHelper.register(CpApp.getAppContext());
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 18993, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            // One granted permission is enough. For example, grantResults {DENIED, GRANTED} sets
            // this to true at index 1. An empty array, as from a cancelled request, leaves it
            // false.
            boolean grantedResult = false;
            switch (requestCode) {
                case 1:
                    int length = grantResults.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedResult = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (grantedResult) {
                        MiPushHelper.register(CpApp.getAppContext());
                    }
                    // Finishes whether or not anything was granted. Other request codes neither
                    // register nor finish.
                    this.finish();
                    break;
            }
        }
    }
}
