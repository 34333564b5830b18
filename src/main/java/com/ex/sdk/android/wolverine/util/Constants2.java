/*
 * Base URL for patch requests; the ex.wolverine.base_url system property, when set, overrides the
 * built-in default.
 */
package com.ex.sdk.android.wolverine.util;

/**
 * 关于 wolverine 的常量汇总
 */
public class Constants2 {
    private static String baseUrl = "https://api.example/";

    public static String getBaseUrl() {
        return System.getProperty("ex.wolverine.base_url", baseUrl);
    }


}
