package com.ex.sdk.android.utils.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi network the phone is on.
 */
public class WifiUtils {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * The SSID of the connected Wi-Fi (without quotes), as a list; empty when not on Wi-Fi or when
     * the system hides it.
     */
    public static List<String> getWifiSsids(Context context) {
        List<String> ssids = new ArrayList<>();
        if (context == null) {
            return ssids;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            if (!TextUtils.isEmpty(ssid) && !UNKNOWN_SSID.equals(ssid)) {
                ssids.add(ssid);
            }
        } catch (Throwable ignored) {
        }
        return ssids;
    }
}
