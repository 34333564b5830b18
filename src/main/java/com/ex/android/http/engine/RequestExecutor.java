/*
 * Converts an HttpRequest into a configured RequestBuilder and hands it to RequestLauncher
 * together with this executor, the task and the listener. setTaskParams must be called before
 * execute. Execute first notifies the task that the request is starting, then chooses the method,
 * headers and body, and finally the cache mode. The built builder is kept in a field so that
 * cancel can cancel its calls afterwards.
 */
package com.ex.android.http.engine;

import com.ex.android.http.execute.RequestLauncher;
import com.ex.android.http.exception.RequestSetParamsException;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.android.http.task.callback.TaskCallback;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.network.http.cache.CacheMode;
import com.ex.sdk.android.network.http.model.HttpMethod;
import com.ex.sdk.android.network.http.model.HttpParams;
import com.ex.sdk.android.network.http.model.Headers2;
import com.ex.sdk.util.CollectionUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class RequestExecutor {

    private final HttpRequestTask task;
    private final ApiClient networkConfig;
    private TaskCallback listener;
    private RequestBuilder requestBuilder;

    private HttpRequest taskParams;
    private int timeout = 10000;

    public RequestExecutor(HttpRequestTask task, ApiClient networkConfig) {
        this.task = task;
        this.networkConfig = networkConfig;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTaskParams(HttpRequest taskParams) {
        this.taskParams = taskParams;
    }

    /**
     * Encoded params go out as request headers, not query fields. Null entries are skipped, and an
     * empty list yields an empty Headers2.
     */
    private Headers2 buildRequestParams(HttpRequest params) {
        final Headers2 headers = new Headers2();
        List<NameValuePair> paramsList = params.getEncodedParams();
        if (CollectionUtils.isEmpty(paramsList))
            return headers;
        for (NameValuePair nvp : paramsList) {
            if (null == nvp) {
                continue;
            }
            headers.add(nvp.getName(), nvp.getValue());
        }
        return headers;
    }

    /**
     * Form params are copied into HttpParams, skipping null pairs. They are used only when the
     * body is not JSON.
     */
    private HttpParams buildHttpParams(HttpRequest params) {
        final HttpParams headers = new HttpParams();
        List<NameValuePair> paramsList = params.getFormParams();
        if (CollectionUtils.isEmpty(paramsList))
            return headers;
        for (NameValuePair nvp : paramsList) {
            if (null == nvp) {
                continue;
            }
            headers.put(nvp.getName(), nvp.getValue());
        }
        return headers;
    }

    public void execute(boolean cache) throws RequestSetParamsException {
        // Without request params there is nothing to build, so this fails before the task is
        // notified or a builder is created.
        if (null == taskParams) {
            throw new RequestSetParamsException("HttpTaskParams is null");
        }
        // Any exception during setup, including one from the start notification, is rethrown as
        // RequestSetParamsException carrying only the exception's toString text.
        try {
            applyTaskParams(taskParams);

            // Every kind other than 2 is sent as GET.
            HttpMethod method = HttpMethod.GET;

            // 2 表示 POST 请求
            if (taskParams.getKind() == 2) {
                method = HttpMethod.POST;
            }

            requestBuilder = new RequestBuilder(networkConfig)
                    .setMethod(method)
                    .setUrl(taskParams.getUrl())
                    .setBaseUrl(taskParams.getHost())
                    .setPath(taskParams.getPath())
                    .headers(buildRequestParams(taskParams));

            // 3 表示以 JSON 作为请求体
            if (taskParams.getType() == 3) {
                // String.valueOf turns a null body into the text "null" rather than throwing.
                requestBuilder.setJson(String.valueOf(taskParams.getBody()));
            } else {
                // Every type other than 3 sends the form params instead of a JSON body.
                requestBuilder.addParams(buildHttpParams(taskParams));
            }


        } catch (Exception e) {
            throw new RequestSetParamsException(e.toString());
        }

        // With cache true the request is served only from the cache. With cache false it goes to
        // the network and the cache is not used.
        requestBuilder.setCacheMode(cache ? CacheMode.ONLY_CACHE : CacheMode.NO_CACHE);

        RequestLauncher.execute(requestBuilder, this, task, taskParams, listener);
    }

    /**
     * The parameter is the request params, not a task. The notification goes to the executor's
     * task field.
     */
    private void applyTaskParams(HttpRequest task) {
        this.task.notifyRequestStart(task);
    }

    /**
     * Both setCallback overloads write the same listener field, so the later call replaces the
     * earlier callback.
     */
    public <T> void setCallback(CacheCallback<T> callback) {
        this.listener = callback;
    }

    public void setCallback(ResponseHandler callback) {
        this.listener = callback;
    }

    /**
     * A requestBuilder exists only after execute has got past setup, so before that only the abort
     * notification can run.
     */
    public void cancel(boolean callbackCancel) {
        if (null != requestBuilder) {
            requestBuilder.cancelAll();
        }
        if (callbackCancel) {
            listener.onTaskAbort();
        }
    }
}
