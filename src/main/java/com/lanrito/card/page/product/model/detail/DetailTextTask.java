/*
 * Builds a browser-like request for the text detail of one item, named by itemNumId, and keeps the
 * DetailFetchTextResult reply. The request gets a fixed set of entries named like HTTP request
 * headers, the user agent shared by the class, and one data parameter that holds the id as JSON.
 * putData stores the reply and takeData returns it. Most methods defer to a Robust patch when one
 * is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.page.product.bean.DetailFetchTextResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import java.util.HashMap;
import java.util.Map;

public class DetailTextTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Mobile WebView user agent with the device filled in
    private static String userAgent = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36", CardConstants.deviceModel);
    private final String itemNumId;
    /**
     * Null until putData or setResult stores a reply.
     */
    private DetailFetchTextResult result;

    public DetailTextTask(String itemNumId) {
        this.itemNumId = itemNumId;
    }


    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14275, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance gives the same value.
        return DetailTextTask.class.hashCode();
    }

    public DetailFetchTextResult getResult() {
        return this.result;
    }

    public void setResult(DetailFetchTextResult result) {
        this.result = result;
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14277, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply that is not a DetailFetchTextResult throws ClassCastException here; null clears
        // the stored result.
        setResult((DetailFetchTextResult) data);
    }

    @Override
    public Class<DetailFetchTextResult> takeResultClass() {
        return DetailFetchTextResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14276, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpRequest.fromUrl("");
        // The header-named entries are added with addEncodedParam, and only the data entry below
        // goes through addParam.
        request.addEncodedParam("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        request.addEncodedParam("Accept-Language", "");
        request.addEncodedParam("Cache-Control", "no-cache");
        request.addEncodedParam("Connection", "keep-alive");
        request.addEncodedParam("Upgrade-Insecure-Requests", "1");
        request.addEncodedParam("Referer", "https://www.baidu.com");
        request.addEncodedParam("", "");
        request.addEncodedParam("", "3.0.7");
        request.addEncodedParam("User-Agent", userAgent);
        // A fresh map is built on each call, so the JSON always holds just the one key. For
        // itemNumId "123" the parameter is {"itemNumId":"123"}. fastjson leaves out null map
        // values by default, so a null id gives {}.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("itemNumId", itemNumId);
        request.addParam("data", JSON.toJSONString(paramMap));
        return request;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14278, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getResult();
    }

}
