/*
 * Builds the app's HTTP requests on top of RequestBuilder and turns their JSON replies into typed
 * objects. applyDefaultHeaders adds the bearer token, a did header and the shared parameters, and
 * signs the parameter map as its last step. parseResponse reads the body once, parses the body's
 * data member with fastjson, and copies the reply's status_code, message, timestamp and trace_id
 * onto BaseCardNetworkResponse results. It also caches the raw body when the fetch strategy
 * allows. All four methods first ask PatchProxy whether a loaded patch replaces them, and return
 * the patch's result if so.
 */
package com.lanrito.card.network.request;

import com.lanrito.card.acontext.AppContextState;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.network.fetch.strategy.FetchStrategy;
import com.ex.sdk.android.network.http.cache.CacheManager;
import com.ex.sdk.android.network.http.cache.CacheStore;
import com.ex.sdk.android.network.request.RequestBuilder;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.httptask.commonparams.CommonParamsManager;
import com.lanrito.card.network.SignUtils;
import com.lanrito.card.network.response.BaseCardNetworkResponse;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 网络请求类。
 *
 */
public class CardNetworkRequest extends RequestBuilder<CardNetworkRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void applyDefaultHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.applyDefaultHeaders();
        //add token
        String token = AccountUtil.getToken2();
        // With a null or empty token the request goes out with no Authorization header at all, not
        // with a bare "Bearer " value.
        if (!StringUtils.isEmpty(token)) {
            addHeader("Authorization", "Bearer " + token);
        }

        //添加额外的header数据
        addHeader("did", AppContextState.getInstance().getDid());

        /* 使用通用参数 */
        addParams(CommonParamsManager.getInstance().getBaseParams());
        // Every parameter must be added before the signing step at the end of this method. That
        // step copies urlParamsMap into a TreeMap, so the signature sees the keys in sorted order
        // whatever order they were added in. The sign entry is written after the copy is taken, so
        // it is not part of its own input.
        addParams(CommonParamsManager.getInstance().getAppInstallParams());
        String path = getPath();
        // Only these eight exact path strings also get getWifiParams(true). The match is exact and
        // case-sensitive, so "v2/user/center/icon/" would not match.
        if ("v2/user/center/icon".equals(path)
            || "v2/user/center/log".equals(path)
            || "v2/user/center/track".equals(path)
            || "v2/homepage/feed/check".equals(path)
            || "base/app/ad".equals(path)
            || "operate/elements".equals(path)
            || "search/search/listByWordForTb".equals(path)
            || "v2/coupon/coupon/detailCompareInfo".equals(path)) {

            addParams(CommonParamsManager.getInstance().getWifiParams(true));
        }

        /* 设置签名 */
        params.put("sign", SignUtils.getSign(new TreeMap<>(getParams().urlParamsMap)));
    }

    @Override
    public <T> T parseResponse(Response response, Class<T> clazz) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, clazz}, this, changeQuickRedirect, false, 6594, new Class[]{Response.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // A null response or a missing body fails at once with an IOException, before anything is
        // read.
        if (response == null || response.body() == null)
            throw new IOException("Failed to get response's body");

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads the whole body, and an OkHttp body can be read only once. bodyStr is
            // therefore the one copy used both for parsing and for the cache.
            String bodyStr = responseBody.string();
            if (TextUtils.isEmpty(bodyStr)) {
                // An empty body gives a fresh instance from the no-arg constructor. This call sits
                // outside the try, so an instantiation failure here propagates as it is instead of
                // becoming the IOException at the end.
                return clazz.newInstance();
            }
            try {
                JSONObject jsonObject = new JSONObject(bodyStr);
                String datasrt = "";
                if(jsonObject.has("data")) {
                    // On Android, org.json's getString returns a nested object or array as its
                    // JSON text, which lets the first-character checks below pick a parser.
                    datasrt = jsonObject.getString("data");
                }
                Object result = null;
                // Example: {"data":{"id":1}} goes to parseObject, and {"data":[{...}]} goes to
                // parseArray, which yields a List of clazz elements. {"data":5}, {"data":"ok"} or
                // a missing data key all give an empty instance.
                if (TextUtils.isEmpty(datasrt)) {
                    result = clazz.newInstance();
                }
                else if (datasrt.startsWith("[")) {
                    result = JSON.parseArray(datasrt, clazz);
                }
                else if (datasrt.startsWith("{")) {
                    result = JSON.parseObject(datasrt, clazz);
                }
                else {
                    result = clazz.newInstance();
                }

                // A failure here does not stop the parse. If status_code holds "abc", getInt
                // throws, message, timestamp and trace_id stay unset, and the result is still
                // returned.
                try {
                    if (result instanceof BaseCardNetworkResponse ) {
                        if(jsonObject.has("status_code")) {
                            ((BaseCardNetworkResponse) result).setStatus_code(jsonObject.getInt("status_code"));
                        }
                        if(jsonObject.has("message")) {
                            ((BaseCardNetworkResponse) result).setMessage(jsonObject.getString("message"));
                        }
                        if(jsonObject.has("timestamp")) {
                            ((BaseCardNetworkResponse) result).setTimestamp(jsonObject.getLong("timestamp"));
                        }
                        if(jsonObject.has("trace_id")) {
                            ((BaseCardNetworkResponse) result).setTrace_id(jsonObject.getString("trace_id"));
                            if(result instanceof ApiTraceAware) {
                                ((ApiTraceAware) result).onSetApiTraceId(((BaseCardNetworkResponse) result).getTrace_id());
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Log2.isEnabled())  {
                        e.printStackTrace();
                    }
                }

                // This step is reached only after parsing succeeded, so a body that fails to parse
                // is never cached. The whole body text is stored under getCacheKey(), not just its
                // data member.
                FetchStrategy fetchStrategy = CacheManager.getStrategy(this);
                // 缓存响应内容
                if (fetchStrategy.isCacheable(this) && fetchStrategy.usesCache()) {
                    CacheStore.getInstance().put(getCacheKey(), bodyStr);
                }
                return (T) result;

            }catch (Throwable tr){
                // Any Throwable from the JSON parsing, the instantiation or the caching ends here
                // and becomes the generic IOException below. It is printed only when Log2 is
                // enabled.
                if (Log2.isEnabled()) {
                    tr.printStackTrace();
                }
            }
        }

        throw new IOException("Failed to parse response's body to T");
    }

    @Override
    public String defaultValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6595, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return HttpTaskFactory.getBaseUrl();
    }

    @Override
    public ApiClient buildClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6596, new Class[0], ApiClient.class);
        if (proxy.isSupported) {
            return (ApiClient) proxy.result;
        }
        return CpApp.getApiClient();
    }
}
