/*
 * Builds the paged HTTP request for the ranking index endpoint, attaching the stid JSON only when
 * it is non-empty.
 */
package com.lanrito.card.page.cate.rank.index;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class RankIndexTask extends HttpTaskFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static HttpRequest buildIndexTask(String reportStid, int page, int pageSize) {
        // Because the method is static, `PatchProxy` receives a null receiver and the static flag
        // true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reportStid, new Integer(page), new Integer(pageSize)}, null, changeQuickRedirect, true, 8381, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest task = newPageRequest("v2/rank/rank/indexRank", page, pageSize);
        // An empty stid leaves the parameter out rather than sending an empty value.
        if (!StringUtils.isEmpty((CharSequence) reportStid)) {
            task.addParam("stid_params", reportStid);
        }
        return task;
    }
}
