/*
 * Fetch task for a search list request described by a MainSearchTask. It builds an HTTP request
 * from the task detail's URL, adds a user agent plus the detail's headers and parameters, and
 * stores the parsed MainSearchTaskResult handed back through putData. The user agent is fixed in
 * the constructor, either the caller's value or a default that embeds the device model.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.task;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.MapUtils;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

import java.util.Map;
import java.util.Set;

/**
 *
 * 搜索列表抓取task
 */

public class MainSearchFetchTask implements FetchTask {
    private final MainSearchTask task;
    private MainSearchTaskResult result;
    /**
     * Default UA with the device model filled in, used when the constructor gets a null or empty
     * ua.
     */
    private String userAgent = String.format("Mozilla/5.0 (Linux; Android 7.1.2; %s Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, " +
            "like Gecko) Version/4.0 Chrome/61.0.3163.128 Mobile Safari/537.36", CardConstants.deviceModel);

    public MainSearchFetchTask(String ua, MainSearchTask task) {
        if (!StringUtils.isEmpty(ua)) {
            // A null or empty ua keeps the default built when the field was initialized.
            userAgent = ua;
        }
        this.task = task;
    }

    @Override
    public void putData(Object o) {
        setResult((MainSearchTaskResult) o);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    public MainSearchTask getTask() {
        return task;
    }

    public int getTimeout() {
        return task.getTimeout();
    }

    @Override
    public int takeWhat() {
        // Because this uses getClass(), a subclass reports its own class hash rather than this
        // class's.
        return getClass().hashCode();
    }

    public MainSearchTaskResult getResult() {
        return result;
    }

    public void setResult(MainSearchTaskResult o) {
        result = o;
    }

    @Override
    public Class<MainSearchTaskResult> takeResultClass() {
        return MainSearchTaskResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // task and its detail must be non-null here, since the URL is read from them directly
        // before either helper runs.
        HttpRequest param = HttpRequest.fromUrl(task.getDetail().getUrl());
        // The user agent and headers are added first and the query parameters after them; each
        // helper walks the detail map in that map's own key order.
        applyUserAgentAndHeaders(userAgent, task, param);
        applyParams(task, param);
        return param;
    }

    private static void applyUserAgentAndHeaders(String ua, MainSearchTask task, HttpRequest request) {
        if (task != null) {
            if (task.getDetail() != null) {
                if (request != null) {
                    // The user agent goes in ahead of the task headers and through the same
                    // addEncodedParam call.
                    request.addEncodedParam("User-Agent", ua);

                    Map<String, String> heads = task.getDetail().getHeaders();
                    if (!MapUtils.isEmpty(heads)) {
                        final Set<String> keys = heads.keySet();
                        for (String key : keys) {
                            // An Accept-Encoding entry, matched with StringUtils.sameText, is
                            // dropped and every other header is copied. Example: headers
                            // {Accept-Encoding: gzip, Referer: x} add only Referer.
                            if (!StringUtils.sameText(key, "Accept-Encoding")) {
                                request.addEncodedParam(key, heads.get(key));
                            }
                        }
                    }
                }
            }
        }
    }

    private static void applyParams(MainSearchTask task, HttpRequest request) {
        if (task != null) {
            if (task.getDetail() != null) {
                if (request != null) {
                    Map<String, String> params = task.getDetail().getParams();
                    if (!MapUtils.isEmpty(params)) {
                        final Set<String> keys = params.keySet();
                        for (String key : keys) {
                            // Parameters use addParam, while the user agent and headers above use
                            // addEncodedParam.
                            request.addParam(key, params.get(key));
                        }
                    }
                }
            }
        }
    }
}
