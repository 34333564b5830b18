/*
 * Builds the HTTP request for the share/domain/init endpoint through HttpTaskFactory;
 * ShareChannelHostLoader.load sends it.
 */
package com.lanrito.card.dialog.share.host;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class ShareHostApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unless a Robust patch supplies the request, the path is passed to
     * HttpTaskFactory.createRequest on every call.
     */
    public static HttpRequest buildDomainRequest(){
        PatchProxyResult result=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,5939,new Class[0],HttpRequest.class);
        if(result.isSupported){
            return (HttpRequest)result.result;
        }
        return HttpTaskFactory.createRequest("share/domain/init");
    }
}
