/*
 * Gathers the key/value parameters sent with web requests and pushes changes to registered
 * observers. A single lazily created instance builds new maps on each call: base device and app
 * values, install flags with location, Wi-Fi names, and device ids. When something changes
 * (startup, a device-id state change, an install check or a Wi-Fi refresh), it builds a
 * CommonParamsResult whose flags say which group changed and hands it to each observer. The
 * observer then calls back into the getters for the flagged groups. The install flags are static
 * and shared, and they are filled once until resetInstallCheck asks for a recheck. Apart from
 * resetInstallCheck and the constructor, each method first offers its call to PatchProxy with its
 * own id, and returns that result instead of running its body when the result is marked supported.
 */
package com.lanrito.card.httptask.commonparams;

import android.database.Observable;

import com.ex.sdk.android.miit.MiitManager;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.WifiUtils;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.AppContextState;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.common.CardConstants;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : 公共参数管理
 */
public class CommonParamsManager extends Observable<CommonParamsObserver> {
    /**
     * Passed to each PatchProxy.proxy call below, together with that method's id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * File name of the preference store opened by getSharedPrefs; getInt and putInt read and write
     * it.
     */
    private String prefsName = "sqkb_common_params_sharedpref";
    /**
     * Created on first use by getSharedPrefs and then kept; stays null while no application object
     * is available.
     */
    private PreferenceHelper sharedPrefs;


    /**
     * Install flags shared by every caller; loadInstalledApps fills them and getAppInstallParams
     * reports each as "1" or "0".
     */
    private static boolean isTaobaoInstalled;
    private static boolean isAlipayInstalled;
    private static boolean isJdInstalled;
    private static boolean isPddInstalled;
    private static boolean isMeituanInstalled;
    private static boolean isAliWirelessInstalled;
    private static boolean isDingtalkInstalled;
    private static boolean isWorkAppInstalled;
    /**
     * While true, the next loadInstalledApps re-queries installed packages; it starts true so the
     * first getAppInstallParams checks, and resetInstallCheck sets it again.
     */
    private static boolean needInstallCheck = true;

    /**
     * The JVM initialises this holder, and so the single instance, only when getInstance first
     * reads INSTANCE, and class initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final CommonParamsManager INSTANCE = new CommonParamsManager();
    }

    /**
     * Private so that getInstance is the only way to reach the manager.
     */
    private CommonParamsManager() {

    }

    public static CommonParamsManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6004, new Class[0], CommonParamsManager.class);
        if (result.isSupported) {
            return (CommonParamsManager) result.result;
        }
        return SingletonHolder.INSTANCE;
    }


    /**
     * Wires the manager up and pushes the static parameters once. Each call adds another device-id
     * listener and another cookie observer, so later notifications reach each copy.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On a device-id state change only the device-id group is flagged, so observers rewrite
        // device_id, imei and imei_2 without touching the other groups.
        DeviceIdManager.getInstance().addStateListener(new DeviceIdManager.DeviceIdStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSqkbDeviceIdStateChanged(boolean aleadyHasAllPermissions) {
                if (PatchProxy.proxy(new Object[]{new Byte(aleadyHasAllPermissions ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6019, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("CommonParams", "SqkbCommonParamsManager init aleadyHasAllPermissions : " + aleadyHasAllPermissions);
                }
                notifyObservers(CommonParamsResult.of(0).setDeviceIdHttpTaskParamsChange(true).setDynamicHttpTaskParamsChange(false).setDynamicWifiHttpTaskParamsChange(false).setStaticHttpTaskParamsChange(false));
            }
        });
        // Must come before the notification below; registered after it, the cookie observer would
        // miss the startup push of base parameters.
        registerObserver(new CookieParamsObserver());

        // Version 0 with the static flag. The cookie observer writes base parameters only if 0 is
        // above its stored version, which is -1 until a first write succeeds. Once 0 is stored,
        // later calls skip the rewrite.
        notifyObservers(CommonParamsResult.of(0).setDynamicHttpTaskParamsChange(false).setDynamicWifiHttpTaskParamsChange(false).setStaticHttpTaskParamsChange(true));

        // Only for logging, but getAppInstallParams may run the install check, which itself
        // notifies observers, so enabling logging also triggers an install-flag cookie write here.
        if (Log2.isEnabled()) {
            Map<String, Object> map = new HashMap<>();
            map.putAll(getAppInstallParams());
            map.putAll(getNetworkParams());
            Log2.logInfo("CommonParams", "RNDeviceInfo getDynamicCommonParams commonJson : " + JsonUtils.toJsonString(map));
        }
    }

    /**
     * Builds a new map on each call from constants, device-id, identifier and login helpers;
     * nothing is cached, so values reflect the moment of the call.
     */
    public Map<String, Object> getBaseParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6006, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> stringBuilder = new HashMap<>();
        stringBuilder.put("client_id", CardConstants.clientId);
        stringBuilder.put("app_version", CardConstants.appVersion);
        stringBuilder.put("os_version", CardConstants.osVersion);
        stringBuilder.put("imei", DeviceIdManager.getInstance().getImei());
        stringBuilder.put("imei_2", DeviceIdManager.getInstance().getImei2());
        stringBuilder.put("android_id", CardConstants.androidId);
        stringBuilder.put("imsi", DeviceIdManager.getInstance().getImsi());
        stringBuilder.put("device_id", DeviceIdManager.getInstance().getDeviceId());
        stringBuilder.put("device_info", CardConstants.deviceInfo);
        stringBuilder.put("device_brand", CardConstants.deviceBrand);
        stringBuilder.put("channel_name", CpApp.getChannel());
        stringBuilder.put("client_channel", CardConstants.clientChannel);
        stringBuilder.put("app_installtime", CardConstants.appInstallTime);
        stringBuilder.put("network", CardConstants.network);
        // Seconds, not milliseconds: 12345678 ms becomes "12345" through integer division.
        stringBuilder.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // 屏幕大小
        stringBuilder.put("sw", CardConstants.screenWidth);
        stringBuilder.put("sh", CardConstants.screenHeight);
        // 屏幕密度
        stringBuilder.put("density", String.valueOf(CardConstants.density));

        stringBuilder.put("udid", MiitManager.getInstance().getUdid());
        stringBuilder.put("oaid", MiitManager.getInstance().getOaid());
        stringBuilder.put("sdk_int", CardConstants.sdkInt);

        // 淘宝userid
        stringBuilder.put("taobao_user_id", AliAuthHelper.getUserId());

        return stringBuilder;
    }

    /**
     * Refreshes the static install flags first (at most once until reset), then returns them as
     * "1"/"0" strings together with location values.
     */
    public Map<String, Object> getAppInstallParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6007, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> stringBuilder = new HashMap<>();
        loadInstalledApps();
        // 三方app安装信息
        stringBuilder.put("is_install_taobao", isTaobaoInstalled ? "1" : "0");
        stringBuilder.put("is_install_alipay", isAlipayInstalled ? "1" : "0");
        stringBuilder.put("is_install_jd", isJdInstalled ? "1" : "0");
        stringBuilder.put("is_install_pdd", isPddInstalled ? "1" : "0");
        stringBuilder.put("is_install_mt", isMeituanInstalled ? "1" : "0");
        stringBuilder.put("iial", isAliWirelessInstalled ? "1" : "0");
        stringBuilder.put("iitt", isDingtalkInstalled ? "1" : "0");
        // Inverted ternary, but the same mapping as the lines above: installed gives "1".
        stringBuilder.put("iianw", !isWorkAppInstalled ? "0" : "1");

        // 地理位置信息(经纬度)
        stringBuilder.put("lng", getLng());
        stringBuilder.put("lat", getLat());
        stringBuilder.put("lh", String.valueOf(AppContextState.getInstance().getLh()));

        return stringBuilder;
    }

    /**
     * Same map as getWifiParams without notifying; observers call this, so handling a Wi-Fi
     * notification does not start another one.
     */
    public Map<String, Object> getNetworkParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6008, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return getWifiParams(false);
    }

    /**
     * With isNotify true, observers are told first that the Wi-Fi group changed. The cookie
     * observer then calls getNetworkParams, which comes back here with false, so there is no loop.
     * Cookies are therefore written before the caller gets this map.
     */
    public Map<String, Object> getWifiParams(boolean isNotify) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6009, new Class[]{Boolean.TYPE}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }

        if (isNotify) {
            notifyObservers(CommonParamsResult.of(0).setDynamicHttpTaskParamsChange(false).setDynamicWifiHttpTaskParamsChange(true).setStaticHttpTaskParamsChange(false));
        }
        Map<String, Object> stringBuilder = new HashMap<>();
        // wifi ssid
        stringBuilder.put("wsss", ListUtils.join(WifiUtils.getWifiSsids(CpApp.getApp())));
        return stringBuilder;
    }

    /**
     * Only sets the flag; nothing is re-queried or sent until the next getAppInstallParams call.
     */
    public void resetInstallCheck() {
        needInstallCheck = true;
    }

    /**
     * Falls back to defValue when no preference store can be opened, such as before the
     * application object exists.
     */
    public int getInt(String key, int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(defValue)}, this, changeQuickRedirect, false, 6010, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PreferenceHelper helper = getSharedPrefs();
        if (helper == null) {
            return defValue;
        }
        return helper.getInt(key, defValue);
    }

    /**
     * Returns false only when no store is available; otherwise true as soon as
     * PreferenceHelper.putInt returns.
     */
    public boolean putInt(String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 6011, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PreferenceHelper helper = getSharedPrefs();
        if (helper == null) {
            return false;
        }
        helper.putInt(key, value);
        return true;
    }

    /**
     * The same three device-id entries that getBaseParams includes, sent alone when only the
     * device-id state has changed.
     */
    public Map<String, Object> getDeviceIdParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6012, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> stringBuilder = new HashMap<>();
        stringBuilder.put("device_id", DeviceIdManager.getInstance().getDeviceId());
        stringBuilder.put("imei", DeviceIdManager.getInstance().getImei());
        stringBuilder.put("imei_2", DeviceIdManager.getInstance().getImei2());
        return stringBuilder;
    }

    /**
     * Re-queries the eight install flags only while needInstallCheck is true, then reports the
     * dynamic group as changed.
     */
    private void loadInstalledApps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!needInstallCheck) {
            return;
        }
        isTaobaoInstalled = AppInstallUtils.isBlankAppInstalled(CardApp.getApp());
        isAlipayInstalled = AppInstallUtils.isAlipayInstalled(CardApp.getApp());
        isJdInstalled = AppInstallUtils.isJdInstalled(CardApp.getApp());
        isPddInstalled = AppInstallUtils.isPddInstalled(CardApp.getApp());
        isMeituanInstalled = AppInstallUtils.isPackageInstalled(CpApp.getApp(), "com.sankuai.meituan");
        isAliWirelessInstalled = AppInstallUtils.isPackageInstalled(CardApp.getApp(), "com.alibaba.wireless");
        isDingtalkInstalled = AppInstallUtils.isPackageInstalled(CardApp.getApp(), "com.alibaba.android.rimet");
        isWorkAppInstalled = AppInstallUtils.isPackageInstalled(CardApp.getApp(), "com.alibaba.work.android");
        // Cleared before notifying. The cookie observer answers by calling getAppInstallParams,
        // which reaches this method again and must return at once instead of re-querying and
        // notifying in a loop.
        needInstallCheck = false;
        notifyObservers(CommonParamsResult.of(0).setDynamicHttpTaskParamsChange(true).setDynamicWifiHttpTaskParamsChange(false).setStaticHttpTaskParamsChange(false));
    }

    /**
     * A longitude of exactly 0.0 from StatBuilder counts as unknown, and the stored app-settings
     * string is used instead; 120.5 would be returned as "120.5".
     */
    private String getLng() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6014, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StatBuilder.getLongitude() == 0.0 ? CpApp.getAppSettings().getLongitude() : String.valueOf(StatBuilder.getLongitude());
    }

    /**
     * Same fallback rule as getLng, applied to latitude.
     */
    private String getLat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6015, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StatBuilder.getLatitude() == 0.0 ? CpApp.getAppSettings().getLatitude() : String.valueOf(StatBuilder.getLatitude());
    }


    /**
     * Lazily opens the store. When no application object exists it returns null without caching,
     * so a later call tries again.
     */
    private PreferenceHelper getSharedPrefs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6016, new Class[0], PreferenceHelper.class);
        if (result.isSupported) {
            return (PreferenceHelper) result.result;
        }
        if (sharedPrefs == null) {
            if (CpApp.getApp() == null) {
                return null;
            }
            sharedPrefs = new PreferenceHelper(CpApp.getApp(), prefsName);
        }
        return sharedPrefs;
    }

    /**
     * Holds the lock on Observable's observer list while calling each observer on the caller's
     * thread, so registration from another thread waits until delivery ends. The Handler given to
     * ContentObserver is not used on this path.
     */
    private void notifyObservers(CommonParamsResult sqkbCommonParamsResult) {
        if (PatchProxy.proxy(new Object[]{sqkbCommonParamsResult}, this, changeQuickRedirect, false, 6017, new Class[]{CommonParamsResult.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (mObservers) {
            for (CommonParamsObserver observer : mObservers) {
                observer.onCommonParamsChange(sqkbCommonParamsResult);
            }
        }
    }

}
