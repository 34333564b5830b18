/*
 * Reduces the active connection to an int code that NetWorkMonitor maps to NetWorkState. The code
 * is 1 for Wi-Fi and 2, 3 or 4 for mobile data by generation. It is 0 when no network is active or
 * the active type is neither Wi-Fi nor mobile.
 */
package com.lanrito.card.monitor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * android网络信息帮助类
 * NetworkTypeHelper
 *
 */

public class NetworkTypeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getNetworkType(Context context) {
        PatchProxyResult applicableProxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6558, new Class[]{Context.class}, int.class);
        if (applicableProxy.isSupported) {
            return (Integer) applicableProxy.result;
        }
        // 获取ConnectivityManager
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as 0.
        NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            // 网络未连接
            return 0;
        }

        // 2 is the starting value, so a mobile subtype that matches no branch below, such as LTE
        // while roaming, is reported as 2.
        int netType = 2;
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // WIFI连接
            netType = 1;
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // 获取当前网络的子类型
            int subType = activeNetInfo.getSubtype();
            // 获取TelephonyManager
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (subType == TelephonyManager.NETWORK_TYPE_LTE
                    && !telephonyManager.isNetworkRoaming()) {
                // 4G无漫游
                netType = 4;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    && !telephonyManager.isNetworkRoaming()) {
                // 3G 不漫游
                netType = 3;
            } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !telephonyManager.isNetworkRoaming()) {
                // 2G
                netType = 2;
            }
        } else {
            // 网络未连接
            netType = 0;
        }
        return netType;
    }
}
