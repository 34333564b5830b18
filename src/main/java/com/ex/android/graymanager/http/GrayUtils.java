package com.ex.android.graymanager.http;

/**
 * 灰度服务的地址。地址是一项设置，不写在代码里：取系统属性 {@link #PROP_BASE_URL_HTTPS}，
 * 没有设置时为空串（请求随之失败，按没有灰度信息处理）。
 */
public class GrayUtils {

    public static final String PROP_BASE_URL_HTTPS = "ex.gray.base_url";

    /**
     * 以 "/" 结尾的 https 地址，或空串
     */
    public static String getBaseUrlHttps() {
        String url = System.getProperty(PROP_BASE_URL_HTTPS);
        if (url == null || url.trim().length() == 0) {
            return "";
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
