/*
 * Runs one HTTP request for a main search task and reports the outcome as a MainSearchTaskResult
 * through a callback. fetch stamps the task and platform ids on the result, builds a response
 * handler, records the start time and executes a request task with the model's params, passing the
 * model's timeout as the delay. The handler fills a shared result data object as the response
 * arrives and follows 301 and 302 redirects by hand. On success or failure it sets status, cost
 * and data before calling back. redirectCount and startTime are instance fields, so concurrent
 * fetches on one object share them.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.api.fetch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.android.http.task.HttpExecutor;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ArrayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.model.task.MainSearchFetchTask;
import com.lanrito.card.refactor.common.base.fetch.AsyncFetcher;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * <pre>
 *
 * 标题搜索拉取任务
 *
 * </pre>
 *
 */
public class TitleSearchFetchTask implements AsyncFetcher<MainSearchTaskResult> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final MainSearchFetchTask requestModel;
    private final MainSearchTask searchTask;

    /**
     * Hops followed in the current redirect chain, capped at 20; reset when a chain ends normally
     * and again in both completion callbacks.
     */
    private int redirectCount;
    /**
     * Holds the start timestamp, then the elapsed cost once the request completes; the success
     * path sets it back to zero, while the failure path leaves the cost in it.
     */
    private long startTime;

    public TitleSearchFetchTask(MainSearchFetchTask requestModel) {
        this.requestModel = requestModel;
        this.searchTask = this.requestModel.getTask();
    }

    @Override
    public void fetch(EmptyTaskCallback<MainSearchTaskResult> callback) {

        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 19556, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both objects are made per fetch and captured by the handler, which fills them across its
        // callbacks before handing the result over.
        final MainSearchTaskResult taskResult = new MainSearchTaskResult();
        final MainSearchTaskResult.Result resultData = new MainSearchTaskResult.Result();
        taskResult.setTaskId(searchTask.getTaskId());
        taskResult.setPlatformId(searchTask.getPlatformId());

        ResponseHandler<String> responseHandler = new ResponseHandler<String>() {

            public ChangeQuickRedirect changeQuickRedirect;

            // Every response string counts as valid, and onTaskResponse below returns it
            // unchanged.
            @Override
            public boolean isValid(String responseString) {
                return true;
            }

            @Override
            public String onTaskResponse(HttpRequestTask task, String responseString) {

                return responseString;
            }

            @Override
            public void onResult(HttpExecutor.HttpResult result) {

                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19557, new Class[]{HttpExecutor.HttpResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null result leaves status and data unset; otherwise status 0 goes in here, and
                // a later failure callback overwrites it.
                if (result != null) {
                    taskResult.setStatus(0);
                    resultData.setCode(result.getStatusCode());
                    try {
                        // Content that parses as JSON becomes the body directly; anything that
                        // throws while parsing, such as an HTML page, is wrapped under the h5_page
                        // key instead.
                        JSONObject postContent = JSON.parseObject(result.getContent());
                        resultData.setBody(postContent);
                    } catch (Exception e) {
                        JSONObject postContent = new JSONObject();
                        postContent.put("h5_page", result.getContent());
                        resultData.setBody(postContent);
                    }

                    // Headers are copied only when present; a name that repeats keeps its last
                    // value, so two Set-Cookie headers leave just the second.
                    if (!ArrayUtils.isEmpty(result.getHeaders())) {
                        Map<String, String> headersMap = new HashMap<>();
                        for (Header header : result.getHeaders()) {
                            headersMap.put(header.getName(), header.getValue());
                        }
                        resultData.setHeaders(headersMap);
                    }
                }
            }

            @Override
            public HttpResponse handleFailedResponse(HttpClient client, HttpResponse response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{client, response}, this, changeQuickRedirect, false, 19558, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                if (proxyResult.isSupported) {
                    return (HttpResponse) proxyResult.result;
                }

                return followRedirect(client, response);
            }

            private HttpResponse followRedirect(HttpClient client, HttpResponse response) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{client, response}, this, changeQuickRedirect, false, 19559, new Class[]{HttpClient.class, HttpResponse.class}, HttpResponse.class);
                if (proxyResult.isSupported) {
                    return (HttpResponse) proxyResult.result;
                }
                // Only 301 and 302 are followed; every other status, including 303 and 307, is
                // returned unchanged.
                boolean needRedirect = response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_PERMANENTLY
                        || response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY;
                // The count lives on the fetch object, so the limit spans the whole chain: after
                // 20 hops the next redirect response is returned as is, and the count resets.
                if (needRedirect && redirectCount < 20) { // 最多重定向20次
                    redirectCount++;
                    String newUrl = response.getFirstHeader("location").getValue();
                    // An empty location skips following and falls through to reset the count and
                    // return this response.
                    if (!StringUtils.isEmpty(newUrl)) {
                        // Relative and scheme-relative locations resolve against the detail URL.
                        newUrl = URI.create(searchTask.getDetail().getUrl()).resolve(newUrl).toString();
                        final HttpGet get = new HttpGet(newUrl);
                        try {
                            // Each hop recurses on the new response; an IOException returns the
                            // current redirect response and leaves the count for the completion
                            // callbacks to clear.
                            return followRedirect(client, client.execute(get));
                        } catch (IOException e) {
                            return response;
                        }
                    }
                }

                redirectCount = 0;
                return response;
            }

            @Override
            public void onTaskSuccess(String responseString) {

                if (PatchProxy.proxy(new Object[]{responseString}, this, changeQuickRedirect, false, 19560, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                redirectCount = 0;
                // startTime is reused to hold the elapsed time: a start of 1000 and a current time
                // of 1250 give a cost of 250 ms, measured from just before execute.
                startTime = System.currentTimeMillis() - startTime;
                taskResult.setCost(startTime);
                taskResult.setResult(resultData);
                startTime = 0;
                if (callback != null) {
                    callback.onTaskResult(taskResult);
                }
            }

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskFailed(int errorCode) {

                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 19561, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                redirectCount = 0;
                // Error code -5 gives status 1 and any other code gives status 2, replacing the 0
                // that onResult may have set.
                if (errorCode == -5) {
                    taskResult.setStatus(1);
                } else {
                    taskResult.setStatus(2);
                }
                startTime = System.currentTimeMillis() - startTime;
                taskResult.setCost(startTime);
                taskResult.setResult(resultData);

                if (callback != null) {
                    callback.onTaskResult(taskResult);
                }
            }

            @Override
            public void onTaskAbort() {

            }
        };

        HttpRequestTask httpRequestTask = new HttpRequestTask();
        httpRequestTask.setParams(requestModel.takeFetchTaskParams());
        httpRequestTask.setDelayMs(requestModel.getTimeout());
        httpRequestTask.setCallback(responseHandler);
        startTime = System.currentTimeMillis();
        httpRequestTask.execute();
    }
}
