/*
 * Checks and requests the external storage write permission through the AndroidX compat helpers.
 * Every method first hands its arguments to the Robust PatchProxy. When a patch reports support,
 * the method returns the patch's result, or stops, instead of running its own body.
 */
package com.lanrito.card.page.web.download.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives true only for PERMISSION_GRANTED, so a denied permission, any other state and a null
     * context all give false.
     */
    public static boolean checkSelfPermission(Context context, String what) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, what}, null, changeQuickRedirect, true, 18503, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // A null context counts as not granted.
            return ContextCompat.checkSelfPermission(context, what) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isGrantSDCardReadPermission(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18504, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Grant state of WRITE_EXTERNAL_STORAGE, the same permission that
        // requestSDCardReadPermission asks for.
        return checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void requestSDCardReadPermission(Activity context, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode)}, null, changeQuickRedirect, true, 18505, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns at once; the user's answer comes back in the activity's
        // onRequestPermissionsResult with this same requestCode.
        ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
    }
}
