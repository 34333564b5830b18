/*
 * Holds one HttpRequestQueue, created together with the holder and never replaced, which the
 * getter exposes.
 */
package com.lanrito.card.refactor.network;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.meituan.robust.ChangeQuickRedirect;

public class RequestHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final HttpRequestQueue request = new HttpRequestQueue();


    public HttpRequestQueue getRequest() {
        return request;
    }
}
