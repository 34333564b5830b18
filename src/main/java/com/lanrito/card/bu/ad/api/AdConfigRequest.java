/*
 * Builds the HTTP request that fetches the ad configuration from the base/commerce/adconfig path,
 * using the inherited createRequest factory.
 */
package com.lanrito.card.bu.ad.api;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class AdConfigRequest extends HttpTaskFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取广告配置
     */
    public static HttpRequest createConfig() {
        // Because this method is static, the redirect call passes null as the target and true as
        // the static flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 4267, new Class[]{}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("base/commerce/adconfig");
    }

}
