/*
 * Wraps one AMap location client behind a lazily created singleton and forwards each result to a
 * single stored callback. init builds a fresh client with a one-shot, high-accuracy option and
 * registers this object as its listener. requestLocation stores the callback and starts the
 * client, and onLocationChanged routes the result to onSuccess or onError. requestLocation starts
 * nothing until init has run, and after destroy, init must run again before the next request.
 */
package com.lanrito.card.page.hotel.common.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

public class LocationManager2 implements AMapLocationListener {
    /*补丁--start--*/
    public static ChangeQuickRedirect changeQuickRedirect;
    /*补丁--end--*/

    private static LocationManager2 instance;
    private AMapLocationClient locationClient = null;
    /**
     * Only the callback from the most recent requestLocation receives results; destroy does not
     * clear it.
     */
    private LocationCallback callback;
    private AMapLocationClientOption locationOption = null;

    public interface LocationCallback {
        void onSuccess(AMapLocation location);

        void onError(AMapLocation location, String errorMsg);
    }

    public static LocationManager2 getInstance() {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9005, new Class[]{}, LocationManager2.class);
        if (proxyResult.isSupported) {
            return (LocationManager2) proxyResult.result;
        }
        /*补丁--end--*/

        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    public void init() {
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9006, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        destroy();
        // The preceding destroy releases any earlier client, so calling init repeatedly leaves
        // only one live client bound to this listener.
        locationClient = new AMapLocationClient(CpApp.getAppContext());
        locationOption = createOption();
        locationClient.setLocationOption(locationOption);
        // Registering this instance means every result arrives in onLocationChanged, which
        // dispatches it to the stored callback.
        locationClient.setLocationListener(this);
    }

    public void requestLocation(LocationCallback callback) {
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9007, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        this.callback = callback;
        if (null != locationClient) {
            // The stored option is reapplied before each start, so every request runs with the
            // settings from createOption.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    public void destroy() {
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9009, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        if (null != locationClient) {
            // Nulling both fields after onDestroy makes requestLocation skip starting until init
            // builds a new client.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    private AMapLocationClientOption createOption() {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9010, new Class[]{}, AMapLocationClientOption.class);
        if (proxyResult.isSupported) {
            return (AMapLocationClientOption) proxyResult.result;
        }
        /*补丁--end--*/

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // High-accuracy mode without GPS priority; the HTTP timeout of 30000 ms is 30 seconds.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        // 设置interval的时候，每个interval执行一次定位
        locationOption.setInterval(2000);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 只定位一次
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static setter, so HTTPS is set on the option class as a whole
        // rather than on this one instance.
        AMapLocationClientOption
                .setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        // 设置是否使用传感器
        locationOption.setSensorEnable(false);
        // 开启wifi扫描
        locationOption.setWifiScan(true);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
        // 设置逆地理信息的语言
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return locationOption;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 9011, new Class[]{AMapLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        if (null != location) {
            // An error code of 0 marks success; any other code goes to onError with the text built
            // by LocationErrors.describe.
            if (location.getErrorCode() == 0) {
                if (null != callback) {
                    callback.onSuccess(location);
                }
            } else {
                if (callback != null) {
                    callback.onError(location, LocationErrors.describe(location));
                }
            }
        } else {
            if (callback != null) {
                // A null result still reaches onError, with a null location and a fixed message,
                // so callbacks must handle a null location here.
                callback.onError(null, "定位失败，location is null");
            }
        }
    }
}
