package com.lanrito.card.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Finds the app store of the phone's maker, for the "rate us" tip.
 */
public class AppMarketHelper {

    private AppMarketHelper() {
    }

    /**
     * The package of the maker's app store (OPPO, Xiaomi, Huawei/Honor, vivo, Meizu), or an empty
     * string for other makers.
     */
    public static String getMarketPackage() {
        String brand = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String model = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.ROOT);
        if (brand.contains("oppo") || model.contains("oppo")) {
            return "com.oppo.market";
        }
        if (brand.contains("xiaomi") || model.contains("xiaomi") || model.contains("redmi")) {
            return "com.xiaomi.market";
        }
        if (brand.contains("huawei") || brand.contains("honor") || model.contains("huawei") || model.contains("honor")) {
            return "com.huawei.appmarket";
        }
        if (brand.contains("vivo") || model.contains("vivo")) {
            return "com.bbk.appstore";
        }
        if (brand.contains("meizu") || model.contains("meizu")) {
            return "com.meizu.mstore";
        }
        return "";
    }
}
