/*
 * Stand-in for the client of the AMap location SDK (com.amap.api.location), which no registry
 * serves. The real client asks AMap's location service; that service can't be reached here, so
 * each request is answered, on the caller's looper, with a failed fix: error 12 when the app
 * holds no location permission (as the SDK reports it), else error 4, the SDK's code for a
 * location request that could not reach its service.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverFailure();
            }
        });
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void deliverFailure() {
        if (!started) {
            return;
        }
        AMapLocation location = new AMapLocation("lbs");
        if (!hasLocationPermission()) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            location.setLocationDetail("no location permission");
        } else {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            location.setErrorInfo("请求服务器过程中的异常");
            location.setLocationDetail("location service not reachable");
        }
        if (option.isOnceLocation()) {
            started = false;
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(location);
        }
        if (started) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deliverFailure();
                }
            }, Math.max(1000, option.getInterval()));
        }
    }

    private boolean hasLocationPermission() {
        if (context == null) {
            return false;
        }
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }
}
