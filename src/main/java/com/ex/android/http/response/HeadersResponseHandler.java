/*
 * Reads the status code and body text into an HttpResult and attaches every response header to it
 * as Apache Header objects. During parse, the task first gets the raw text, then the
 * HeadersCallback receives the HttpResult, and finally the callback's onTaskResponse result is
 * returned.
 */
package com.ex.android.http.response;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.exception.ResponseParseException;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.HeadersCallback;
import com.ex.android.http.task.HttpExecutor.HttpResult;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * <p>
 * 获取http头信息的handler
 */

public class HeadersResponseHandler extends ResponseHandler<HeadersCallback> {

    private String bodyText;

    private HttpResult result;

    @Override

    public ResponseHandler load() throws IOException {
        // The response is used here without a null check because toParser has already rejected a
        // missing response or body.
        int code = getResponse().code();
        ResponseBody body = getResponse().body();
        if (body != null) {
            bodyText = body.string();
            // If the body is null, bodyText stays null and the HttpResult is built with null text.
            if (StringUtils.isEmpty(bodyText)) {
                bodyText = "";
            }
        }

        result = new HttpResult(bodyText, code, null);

        //Headers头
        if (getResponse() != null) {
            Response response = getResponse();
            List<Header> Headers = new ArrayList<>();
            if (response.headers() != null) {
                Map<String, List<String>> headers = response.headers().toMultimap();
                if (!MapUtils.isEmpty(headers)) {
                    Set<String> keys = headers.keySet();
                    for (String key : keys) {
                        // Each header name becomes one Header whose value is its list of values as
                        // a JSON string. For example, two values a=1 and b=2 become ["a=1","b=2"],
                        // and a single value text/html becomes ["text/html"].
                        Headers.add(new BasicHeader(key, JSON.toJSONString(headers.get(key))));
                    }
                }
            }

            // setHeaders is called only when at least one header was collected. Otherwise the
            // HttpResult keeps whatever its constructor set.
            if (!CollectionUtils.isEmpty(Headers)) {
                Header[] hearders = new Header[Headers.size()];
                for (int i = 0; i < Headers.size(); i++) {
                    hearders[i] = Headers.get(i);
                }

                result.setHeaders(hearders);
            }
        }

        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        if (task != null) {
            task.notifyResponse(task, bodyText);
        }

        // onResult runs before onTaskResponse and outside the try block, so an exception from it
        // propagates unwrapped.
        getTask().onResult(result);

        // Only failures from onTaskResponse are wrapped into ResponseParseException, and only
        // their message survives.
        try {
            return getTask().onTaskResponse(task, bodyText);
        } catch (Exception ex) {
            throw new ResponseParseException(ex.getMessage());
        }
    }
}
