package com.lanrito.sqkb.component.core.env;

import com.lanrito.sqkb.component.core.app.AppConfig;

/**
 * The app's own environment that statistics carry; the app sets the channel once it knows it.
 */
public class AppEnv {

    public static String appVersion = AppConfig.versionName;

    public static String clientChannel = "";
}
