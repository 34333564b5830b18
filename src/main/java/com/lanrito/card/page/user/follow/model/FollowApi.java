/*
 * Builds the paged HTTP requests for the follow page, one for the user's followed shops and one
 * for the guess-you-like list. Both start from HttpTaskFactory.newPageRequest with the caller's
 * page index and size, and both attach the caller's stid JSON as stid_params.
 */
package com.lanrito.card.page.user.follow.model;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class FollowApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static HttpRequest buildMyFollowList(String stidot, int pageIndex, int pageSize) {
        Object[] objArr = {stidot, new Integer(pageIndex), new Integer(pageSize)};
        // When a loaded Robust patch reports this call as supported, the patch's HttpRequest is
        // returned and the default building below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 16713, new Class[]{String.class, int.class, int.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.newPageRequest("v2/brand/shop/myFollowList", pageIndex, pageSize);
        request.addParam("stid_params", stidot);
        return request;
    }

    /**
     * 猜你喜欢
     */
    public static HttpRequest buildWatchList(String stidot, int pageIndex, int pageSize) {
        Object[] objArr = {stidot, new Integer(pageIndex), new Integer(pageSize)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 16714, new Class[]{String.class, int.class, int.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.newPageRequest("v2/brand/shop/watchList", pageIndex, pageSize);
        request.addParam("stid_params", stidot);
        // Only the watch list request carries this fixed entry_id; the followed-shop request sends
        // none.
        request.addParam("entry_id", "40");
        return request;
    }
}
