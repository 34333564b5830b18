/*
 * Turns a MainSearchTask given by the server into a raw HTTP request and keeps the
 * MainSearchTaskResult decoded from the reply. takeFetchTaskParams creates the request from the
 * task detail's URL. addHtpHeader then sets User-Agent and copies every detail header, and
 * addParams copies every detail parameter. Both helpers add to the same request, so they must run
 * after it is created. Unlike the other search tasks, no endpoint path, page number or business
 * value is added here.
 */
package com.lanrito.card.refactor.search.list.model.remote.tb;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * <pre>
 *    desc   : 淘宝搜索接口数据
 * </pre>
 */
public class TBSearchTaskData implements FetchTask, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The decoded reply, set through putData and null until then.
     */
    private MainSearchTaskResult data;
    private MainSearchTask mMainSearchTask;
    /**
     * Fallback User-Agent built once when the class loads, with CardConstants.deviceModel placed
     * at the %s. It is used only when the WebView gives no settings.
     */
    private static String phoneClientUa = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36", CardConstants.deviceModel);


    public TBSearchTaskData(MainSearchTask task) {
        mMainSearchTask = task;
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20751, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        putData((MainSearchTaskResult) data);
    }

    @Override
    public Object takeData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20752, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getData();
    }

    public MainSearchTaskResult getData() {
        return data;
    }

    public void putData(MainSearchTaskResult response) {
        data = response;
    }

    @Override
    public Class<MainSearchTaskResult> takeResultClass() {
        return MainSearchTaskResult.class;
    }

    public static final int WHAT = 1576895972;

    @Override
    public int takeWhat() {
        return WHAT;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20748, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        // The task and its detail must be non-null here, because both are dereferenced to get the
        // URL before the helpers' own null checks run.
        HttpRequest request = HttpRequest.fromUrl(mMainSearchTask.getDetail().getUrl());
        addHtpHeader(mMainSearchTask, request);
        addParams(mMainSearchTask, request);
        return request;
    }

    private static void addHtpHeader(MainSearchTask task, HttpRequest request) {
        // This static helper is proxied with a null receiver and the static flag set, and a patch
        // replaces its whole body.
        if (PatchProxy.proxy(new Object[]{task, request}, null, changeQuickRedirect, true, 20749, new Class[]{MainSearchTask.class, HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing task, detail or request leaves the request unchanged, and no WebView is
        // created.
        if (task == null || task.getDetail() == null || request == null) {
            return;
        }
        // 优先使用 WebView 的默认 UA，取不到时用手机端 UA
        WebView webView = new WebView(CpApp.getApp());
        // The WebView exists only to read its default User-Agent and is destroyed once that has
        // been read. It is built with the application context from CpApp.
        WebSettings webSettings = webView.getSettings(); 
        if (webSettings != null) { 
            request.addEncodedParam("User-Agent", webSettings.getUserAgentString()); 
        } else { 
            request.addEncodedParam("User-Agent", phoneClientUa); 
        } 
        // Destroying here, before the header checks, means the WebView is released on every path,
        // including the early return for empty headers.
        webView.destroy();
        Map<String, String> headers = task.getDetail().getHeaders();
        // With no server headers, User-Agent is the only entry added.
        if (MapUtils.isEmpty(headers)) {
            return;
        }
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each server header is added after User-Agent, in the key iteration order of the map
            // the task returns.
            request.addEncodedParam(key, headers.get(key));
        }

    }

    private static void addParams(MainSearchTask task, HttpRequest request) {
        if (PatchProxy.proxy(new Object[]{task, request}, null, changeQuickRedirect, true, 20750, new Class[]{MainSearchTask.class, HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same guard as for headers: a missing task, detail or request means nothing is added.
        if (task == null || task.getDetail() == null || request == null) {
            return;
        }
        Map<String, String> params = task.getDetail().getParams();
        // A null or empty params map adds nothing and leaves only the URL and header entries.
        if (MapUtils.isEmpty(params)) {
            return;
        }
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Parameters go through addParam, while the header entries above use addEncodedParam.
            request.addParam(key, params.get(key));
        }
    }
}
