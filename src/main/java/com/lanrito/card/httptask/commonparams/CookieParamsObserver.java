/*
 * Copies parameter groups from CommonParamsManager into the WebView cookie store whenever the
 * manager reports a change. For each flag set in the result, it fetches that group and writes
 * every entry as a key=value cookie for a fixed set of hosts. The static group is gated by a
 * version kept in the manager's preferences, so it is written once per version. The other groups
 * are rewritten on every notification.
 */
package com.lanrito.card.httptask.commonparams;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ex.sdk.android.utils.device.DeviceUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * desc : 动态同步cookie
 */
public class CookieParamsObserver extends CommonParamsObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCommonParamsChange(CommonParamsResult sqkbCommonParamsResult) {
        if (PatchProxy.proxy(new Object[]{sqkbCommonParamsResult}, this, changeQuickRedirect, false, 6002, new Class[]{CommonParamsResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver onCommonParamsChange SqkbCommonParamsResult : " + sqkbCommonParamsResult);
        }
        // Checked after logging so a null result still shows in the log.
        if (sqkbCommonParamsResult == null) {
            return;
        }

        if (sqkbCommonParamsResult.isStaticHttpTaskParamsChange()) {
            // The stored value defaults to -1. With version 0, the first notification writes and
            // stores 0, and later ones skip. If saveCookies fails, nothing is stored and the next
            // version-0 push tries again.
            if (sqkbCommonParamsResult.getVersion() > CommonParamsManager.getInstance().getInt("H5SqkbCommonParamsObserver", -1)) {
                boolean syncResult = saveCookies(CommonParamsManager.getInstance().getBaseParams());
                if (syncResult) {
                    CommonParamsManager.getInstance().putInt("H5SqkbCommonParamsObserver", sqkbCommonParamsResult.getVersion());
                }
            }
        }

        // The flags are checked independently, so a result with several flags set triggers several
        // writes in this order.
        if (sqkbCommonParamsResult.isDynamicHttpTaskParamsChange()) {
            saveCookies(CommonParamsManager.getInstance().getAppInstallParams());
        }

        if (sqkbCommonParamsResult.isDynamicWifiHttpTaskParamsChange()) {
            saveCookies(CommonParamsManager.getInstance().getNetworkParams());
        }

        if (sqkbCommonParamsResult.isDeviceIdHttpTaskParamsChange()) {
            saveCookies(CommonParamsManager.getInstance().getDeviceIdParams());
        }
    }

    private boolean saveCookies(Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6003, new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (Log2.isEnabled()) {
                Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver saveCookies start ---------------------------------");
            }
            if (Log2.isEnabled()) {
                Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver saveCookies params : " + params);
            }
            // An empty map counts as success, so the version above is still stored.
            if (MapUtils.isEmpty(params)) {
                return true;
            }

            // Before Lollipop, CookieSyncManager must be created before CookieManager is used.
            if (DeviceUtils.isPreLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }
            // Each parameter becomes one cookie on each host in this set.
            Set<String> webList = new HashSet<>();
            webList.add(".portal.example");
            webList.add(".deals.example");
            webList.add("10.2.0.45");

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (String url : webList) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // A value is written in its string form, so a null value becomes the text
                    // null.
                    String cookieValue = entry.getKey() + "=" + entry.getValue();
                    cookieManager.setCookie(url, cookieValue);
                    if (Log2.isEnabled()) {
                        Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver saveCookies  url : " + url + ", value : " + entry.getKey() + "=" + entry.getValue());
                    }
                }
            }
            if (Log2.isEnabled()) {
                Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver saveCookies end ---------------------------------");
            }
            return true;
        } catch (Throwable throwable) {
            if (Log2.isEnabled()) {
                Log2.logInfo("CommonParams", "H5SqkbCommonParamsObserver saveCookies error msg : " + throwable.getMessage());
            }
            return false;
        }
    }

}
