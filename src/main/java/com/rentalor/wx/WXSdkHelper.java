package com.rentalor.wx;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台 SDK 的注册
 */
public class WXSdkHelper {

    /**
     * 向微信注册应用，之后才能分享、登录、支付
     *
     * @return 微信是否接受了注册（未安装微信时为 false）
     */
    public static boolean registerApp(Context context, String appId) {
        if (context == null || appId == null || appId.length() == 0) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        return api.registerApp(appId);
    }
}
