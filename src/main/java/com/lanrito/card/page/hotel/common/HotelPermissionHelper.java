/*
 * Helps the hotel pages with location. One method asks for coarse and fine location permission and
 * routes denials to the caller's callbacks; the other initializes LocationManager2 and requests a
 * location for a callback. Both are static and return early when their callback argument is null
 * or when a Robust patch handles the call.
 */
package com.lanrito.card.page.hotel.common;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.location.LocationManager2;

/**
 * 酒店模块授权帮助类 .
 */
public class HotelPermissionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 定位权限申请
     *
     * @param activity
     * @param callbacks
     */
    public static void requestLocationPermission(final FragmentActivity activity,
                                                 final ExEasyPermissions.ExPermissionCallbacks callbacks) {


        if (PatchProxy.proxy(new Object[]{activity, callbacks}, null, changeQuickRedirect, true, 9002, new Class[]{FragmentActivity.class, ExEasyPermissions.ExPermissionCallbacks.class}, Void.TYPE).isSupported)
            return;

        // Callbacks are required because the denial path below forwards to them.
        if (callbacks == null) {
            return;
        }

        // Any exception thrown while building or issuing the request is printed and swallowed, so
        // the caller sees no error.
        try {
            // 运行时权限管理 动态请求权限
            new ExEasyPermissions.PermissionBuilder().setActivity(activity)
                    .setRequestCode(1)
                    .setRationale(activity.getString(R.string.permission_location))
                    .setMessage(activity.getString(R.string.permission_location_permanently))
                    .setCancelable(true)
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .setCallbacks(callbacks)
                    .setInterceptor(new ExEasyPermissions.PermissionInterceptor() {

                    @Override
                    public void onGranted(int requestCode) {
                    }

                    @Override
                    public void onDenied(int deniedCount) {
                        // Inside the anonymous class, changeQuickRedirect resolves to the outer
                        // class's static field, with the interceptor as the receiver.
                        if (PatchProxy.proxy(new Object[]{new Integer(deniedCount)}, this, changeQuickRedirect, false, 9004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        // Forwards the denied count, with null for the permission list.
                        callbacks.onPermissionsDenied(deniedCount, null);
                    }

                }).setAlwaysRequest(true).request();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    public static void setCallback(final LocationManager2.LocationCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 9003, new Class[]{LocationManager2.LocationCallback.class}, Void.TYPE).isSupported)
            return;

        if (callback == null) {
            return;
        }
        //初始化定位
        LocationManager2.getInstance().init();
        // init runs first so the singleton is set up before the request is made.
        LocationManager2.getInstance().requestLocation(callback);
    }
}
