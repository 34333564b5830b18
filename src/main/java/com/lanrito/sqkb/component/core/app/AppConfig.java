package com.lanrito.sqkb.component.core.app;

/**
 * Static build values read elsewhere; versionName mirrors versionCode as text.
 */
public class AppConfig {
    public static int versionCode = 23;
    public static String versionName = "23";
    public static String buildToken = "YOUR_BUILD_TOKEN";
    public static String adPositionId = "YOUR_AD_POSITION_ID";
    public static int sdkId = 2025975263;
    /**
     * Client id sent with every statistics event; 0 means unset, as StatData reads it.
     */
    public static int clientId = 0;
    /**
     * Secret appended to the sorted request parameters before they are signed.
     */
    public static String SIGN_SECRET = "YOUR_SIGN_SECRET";
}
