/*
 * Builds the HTTP request for the PDD track-URL endpoint from a coupon's ids, log data and
 * channel. The request is only assembled here and returned to the caller, which is responsible for
 * sending it. Exactly one of the mid or fid params is added, or neither.
 */
package com.lanrito.card.page.search.main.pdd.track;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class PddTrackUrlBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point, so PatchProxy is called with a null target and the static flag true.
     */
    public static HttpRequest buildTrackUrl(String couponId, String itemId, String logInfo, String mid, String fid, int channelId) {
        // channelId is boxed into an Integer because PatchProxy takes its arguments as an Object
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponId, itemId, logInfo, mid, fid, new Integer(channelId)}, null, changeQuickRedirect, true, 15733, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The path is relative, and the request comes from HttpTaskFactory.createRequest.
        HttpRequest request = HttpTaskFactory.createRequest("v2/coupon/coupon/pddTrackUrl");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        // coupon_id, item_id and log_info are added as given, with no emptiness check.
        request.addParam("log_info", logInfo);
        // mid takes precedence; fid is only sent when mid is empty
        if (!StringUtils.isEmpty((CharSequence) mid)) {
            request.addParam("mid", mid);
        } else if (!StringUtils.isEmpty((CharSequence) fid)) {
            request.addParam("fid", fid);
        }
        // The int is sent as its decimal string, so a channelId of 3 becomes "3".
        request.addParam("channel_id", String.valueOf(channelId));
        return request;
    }
}
