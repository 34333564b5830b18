/*
 * Builds HttpRequest objects for the detail page. There are two server detail lookups that differ
 * only in endpoint and in the platform_id value (3 versus 4), a fetch of a caller-given HTML page
 * dressed with browser-like values, and a picture-parsing request. Each method only assembles the
 * request and returns it; none of them sends it.
 */
package com.lanrito.card.page.user.jpdetail.data;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.HttpTaskFactory;

public class JpDetailRequestFactory {
    /**
     * When PatchProxy.proxy, consulted through this field, reports isSupported, each method here
     * returns that result instead of building its own request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the class initializes, by inserting CardConstants.deviceModel into a fixed
     * Android WebView user-agent template; a later change to deviceModel is not reflected.
     */
    private static String userAgent = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36",
            CardConstants.deviceModel);

    /**
     * 计算京东商品请求
     */
    public static HttpRequest jdDetailRequest(String couponId, String shopId, String logInfo, int channelId, String passthrough) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, shopId, logInfo, new Integer(channelId), passthrough}, null, changeQuickRedirect, true, 17068, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("coupon/jd/detail");
        request.addParam("coupon_id", couponId);
        request.addParam("", shopId);
        request.addParam("log_info", logInfo);
        // Numbers are sent as decimal strings, so channelId 12 becomes "12".
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("platform_id", String.valueOf(3));
        // pass_through is optional: an empty passthrough leaves the parameter out rather than
        // sending it blank.
        if (!StringUtils.isEmpty(passthrough)) {
            request.addParam("pass_through", passthrough);
        }
        return request;
    }

    /**
     * Takes the same parameter set as jdDetailRequest but uses its own endpoint and sends
     * platform_id 4 instead of 3, so keep the two in step when adding parameters.
     */
    public static HttpRequest pddDetailRequest(String couponId, String shopId, String logInfo, int channelId, String passthrough) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, shopId, logInfo, new Integer(channelId), passthrough}, null, changeQuickRedirect, true, 17069, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("coupon/pdd/detail");
        request.addParam("coupon_id", couponId);
        request.addParam("", shopId);
        request.addParam("log_info", logInfo);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("platform_id", String.valueOf(4));
        if (!StringUtils.isEmpty(passthrough)) {
            request.addParam("pass_through", passthrough);
        }
        return request;
    }

    public static HttpRequest htmlPageRequest(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 17070, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // Unlike the other builders, this starts from the caller's full url via
        // HttpRequest.fromUrl rather than HttpTaskFactory. The browser-like entries below go
        // through addEncodedParam, so they are passed as already encoded.
        HttpRequest request = HttpRequest.fromUrl(url);
        request.addEncodedParam("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        request.addEncodedParam("Accept-Language", "");
        request.addEncodedParam("Cache-Control", "no-cache");
        request.addEncodedParam("Connection", "keep-alive");
        request.addEncodedParam("Upgrade-Insecure-Requests", "1");
        request.addEncodedParam("Referer", "https://www.baidu.com");
        request.addEncodedParam("", "");
        request.addEncodedParam("", "3.0.7");
        // Uses the static userAgent computed at class load.
        request.addEncodedParam("User-Agent", userAgent);
        return request;
    }

    public static HttpRequest parsePicRequest(int dynamic_desc_pic_type,
                                              String content, String item_id, int platform_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dynamic_desc_pic_type), content, item_id, new Integer(platform_id)}, null, changeQuickRedirect, true, 17071, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("coupon/parse/pic");
        request.addParam("dynamic_desc_pic_type", String.valueOf(dynamic_desc_pic_type));
        request.addParam("item_id", item_id);
        request.addParam("content", content);
        // -1 means no platform, and platform_id is then omitted; any other value, such as 3, is
        // sent as "3".
        if (platform_id != -1) {
            request.addParam("platform_id", String.valueOf(platform_id));
        }
        return request;
    }
}
