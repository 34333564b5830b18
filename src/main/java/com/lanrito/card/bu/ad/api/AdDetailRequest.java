/*
 * Builds the HTTP request for a single ad's detail at the v2/ad/cpc/detail path, with the ad id
 * attached as a request parameter.
 */
package com.lanrito.card.bu.ad.api;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class AdDetailRequest extends HttpTaskFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取广告详情
     */
    public static HttpRequest createDetail(long adId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adId}, null, changeQuickRedirect, true, 4266, new Class[]{long.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest req = createRequest("v2/ad/cpc/detail");
        // The long id is sent as decimal text, so 1024 becomes "1024". A negative id is passed
        // through as given, for example "-5".
        req.addParam("ad_id", String.valueOf(adId));
        return req;
    }

}
