/*
 * Sends stat upload requests into the app's HTTP task layer. enqueue hands the request to the
 * shared HttpTaskQueue, while upload runs it at once through HttpTaskFactory and swallows any
 * Exception, so a failed report does not reach the caller.
 */
package com.lanrito.card.stat;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.susliks.upload.HttpUploader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.httptask.base.HttpTaskQueue;

public class StatHttpUploader implements HttpUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void enqueue(HttpRequest request) {
        // When changeQuickRedirect supplies a replacement for this method, PatchProxy reports it
        // as supported and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21862, new Class[]{HttpRequest.class},
                void.class).isSupported) {
            return;
        }
        HttpTaskQueue.enqueue(request);
    }

    @Override
    public void upload(HttpRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21861, new Class[]{HttpRequest.class},
                void.class).isSupported) {
            return;
        }
        // A null request is dropped before execution, with nothing reported.
        if (request == null) {
            return;
        }
        try {
            HttpTaskFactory.execute(request);
        } catch (Exception e) {
            // 上报失败时忽略异常
        }
    }
}
