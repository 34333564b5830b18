/*
 * Gathers app, device, screen and network values into interface fields, which are implicitly
 * public static final. Each initializer runs once, the first time the interface is initialized.
 * Values such as networkType or networkOperator keep the state of that moment and never refresh.
 * CardApp.getApp() and ExApplication.getContext() must already return a usable context by then.
 * Several fields repeat others under a second name.
 */
package com.lanrito.card.common;

import com.rentalor.context.ExApplication;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.lanrito.card.CardApp;

public interface CardConstants {
    String appVersion = com.lanrito.sqkb.component.core.app.AppConfig.versionName;
    String appHash = com.lanrito.sqkb.component.core.app.AppConfig.buildToken;
    /**
     * deviceId and androidId come from the same call, so they always hold the same value.
     */
    String deviceId = DeviceIdUtils.getAndroidId(CardApp.getApp());
    String androidId = DeviceIdUtils.getAndroidId(CardApp.getApp());
    String processName = com.lanrito.card.acontext.CpApp.getProcessName();
    String osVersion = BrandUtils.getOsVersion();
    String deviceModel = BrandUtils.getModel();
    String deviceBrand = BrandUtils.getBrand();
    String networkType = NetworkUtils.getNetworkType(com.lanrito.card.acontext.CpApp.getApp());
    /**
     * The first install time in milliseconds is divided by 1000 with long division, so 5999 ms
     * becomes "5".
     */
    String timestampSeconds = String.valueOf(com.ex.sdk.android.utils.appinfo.AppInfoUtils.getFirstInstallTime(CardApp.getApp()) / 1000L);
    /**
     * Reading ScreenConstants here initializes that interface if it has not been initialized yet.
     */
    String screenWidth = String.valueOf(ScreenConstants.screenWidthPx);
    String screenHeight = String.valueOf(ScreenConstants.screenHeightPx);
    float density = ScreenUtils.getDensity(ExApplication.getContext());
    /**
     * String.valueOf turns a null operator into the text "null" instead of a null field.
     */
    String networkOperator = String.valueOf(((android.telephony.TelephonyManager) ExApplication.getContext().getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkOperator());

    String clientId = com.lanrito.card.httptask.HttpTaskFactory.CLIENT_ID;
    /** The channel written into the package, whatever channel was saved later. */
    String clientChannel = com.lanrito.card.acontext.CpApp.getDevChannel();
    /**
     * Same value as timestampSeconds: install time in seconds, not the current time.
     */
    String appInstallTime = timestampSeconds;
    String deviceInfo = BrandUtils.getModel();
    String network = networkType;
    String sdkInt = String.valueOf(android.os.Build.VERSION.SDK_INT);
}
