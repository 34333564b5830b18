/*
 * Builds the HTTP request for a seckill event-info call, sending the event id, page type and style
 * as string parameters, adding the stid parameters only when present, and labelling the request by
 * page type.
 */
package com.lanrito.card.bu.hseckill.api;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class EventInfoRequest extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HttpRequest createEventInfoRequest(int eventId, String stidParams, int pageType, String seckillStyle) {
        // When an installed Robust patch supports this call, its request is returned and the body
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(eventId), stidParams, new Integer(pageType), seckillStyle}, null, changeQuickRedirect, true, 4837, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = createRequest("v2/rebate/super/eventInfo");
        request.addParam("event_id", String.valueOf(eventId));
        // A null or empty stidParams leaves the stid_params key out entirely rather than sending a
        // blank value.
        if (!StringUtils.isEmpty(stidParams)) {
            request.addParam("stid_params", stidParams);
        }
        request.addParam("page_type", String.valueOf(pageType));
        request.addParam("seckill_style", seckillStyle);
        // The label carries the page type, for example pageType 2 gives
        // "v2/rebate/super/eventInfo_2", so requests for different page types are told apart.
        request.setLabel("v2/rebate/super/eventInfo" + "_" + pageType);
        return request;
    }
}
