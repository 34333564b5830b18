package com.ex.sdk.android.utils.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The phone's maker and system, for the few things that differ between makers (badges, markets).
 */
public class BrandUtils {

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isOppo() {
        return isBrand("oppo") || isBrand("realme") || isBrand("oneplus");
    }

    public static boolean isVivo() {
        return isBrand("vivo");
    }

    /** Huawei or Honor. */
    public static boolean isHonor() {
        return isBrand("huawei") || isBrand("honor");
    }

    /** Xiaomi (and Redmi). */
    public static boolean isBlankBrand() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    /** Meizu. */
    public static boolean isDefaultBrand() {
        return isBrand("meizu");
    }

    /**
     * The ColorOS version (ro.build.version.opporom), or "" on other phones.
     */
    public static String getOppoRomVersion() {
        return getSystemProperty("ro.build.version.opporom");
    }

    private static boolean isBrand(String name) {
        String brand = getBrand().toLowerCase(Locale.US);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return brand.contains(name) || manufacturer.contains(name);
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null || TextUtils.isEmpty(value.toString()) ? "" : value.toString();
        } catch (Throwable t) {
            return "";
        }
    }
}
