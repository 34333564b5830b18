/*
 * OkHttp interceptor that adds shared headers, query parameters and form fields to every outgoing
 * request. It first merges the header map and raw header lines into the request's own headers. It
 * then appends query parameters, but only on GET. Last, it rebuilds a form or multipart body with
 * the form fields. Subclasses shape the query and form maps per request through buildQueryParams
 * and buildFormParams, and the nested Builder supplies a pass-through subclass when none is given.
 */
package com.ex.sdk.android.network.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BasicParamsInterceptor implements Interceptor {


    /**
     * Orders keys by plain String.compareTo, so the TreeMaps below iterate in ascending key order
     * and reject null keys.
     */
    Comparator<String> keyComparator = new Comparator<String>() {
        public int compare(String key1, String key2) {
            return compareKeys(key1, key2);
        }

        /**
         * 比较key
         */
        public int compareKeys(String key1, String key2) {
            return key1.compareTo(key2);
        }
    };
    /**
     * These three maps and headerLines are package-private instance state, read on every intercept
     * call. The shown code never fills them, so they are populated from outside this class, and
     * they are shared by every request through the same instance.
     */
    Map<String, String> queryParams = new TreeMap<>(keyComparator);
    Map<String, String> formParams = new TreeMap<>(keyComparator);
    Map<String, String> headerParams = new TreeMap<>(keyComparator);
    /**
     * Each entry is passed to Headers.Builder.add(String), so it must be a single "name: value"
     * line.
     */
    List<String> headerLines = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // 添加header
        applyHeaders(builder, request.headers().newBuilder(), headerParams, headerLines);
        // The headers are applied first, so the requests passed to both hooks already carry them.
        // The query step only runs on GET with a non-empty map, so applyQueryParams never returns
        // its null branch here.
        request = builder.build();

        // 添加querry参数
        if (queryParams.size() > 0 && request.method().equals("GET")) request = applyQueryParams(request.url().newBuilder(), builder, queryParams);

        // 添加body参数
        if (null != formParams && formParams.size() > 0 && null != request.body()) {
            // Form bodies are merged key by key. For example, an existing body of b=2, a=1 with
            // formParams a=9 becomes a=9, b=2: the shared fields override existing ones with the
            // same name, and the result is rebuilt in sorted order.
            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyFormBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                Map<String, String> tmpFormBody = new TreeMap<>(keyComparator);
                int tempSize = formBody.size();
                if (tempSize > 0) {
                    for (int i = 0; i < tempSize; i++) {
                        tmpFormBody.put(formBody.name(i), formBody.value(i));

                    }
                }
                //合并后的填加进去
                tmpFormBody.putAll(formParams);
                // 个性化修改body
                tmpFormBody = buildFormParams(request, tmpFormBody);
                // buildFormParams must return a non-null map, or size() throws. An empty result
                // leaves an empty form body.
                if (tmpFormBody.size() > 0) {
                    for (Map.Entry<String, String> item : tmpFormBody.entrySet()) {
                        bodyFormBuilder.add(item.getKey(), item.getValue());
                    }
                }
                //重新填入，有则替换，无则添加
                builder.method(request.method(), bodyFormBuilder.build());
                // The method of the original request is kept.
                request = builder.build();
            } else if (request.body() instanceof MultipartBody) {
                // A multipart body is always rebuilt with type FORM, whatever type it had. The
                // shared fields come first, as plain form-data parts, followed by every original
                // part unchanged.
                MultipartBody.Builder bodyMultipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The hook's result is stored back into the formParams field itself, so it becomes
                // the starting map for later requests on this instance.
                formParams = buildFormParams(request, formParams);
                for (Map.Entry<String, String> item : formParams.entrySet()) {
                    bodyMultipartBuilder.addFormDataPart(item.getKey(), item.getValue());
                }

                List<MultipartBody.Part> partList = ((MultipartBody) request.body()).parts();
                if (partList != null && partList.size() > 0) {
                    for (MultipartBody.Part item : partList) {
                        bodyMultipartBuilder.addPart(item);
                    }
                }

                // Any other body type, or a request with no body, passes through with only the
                // header and query changes.
                builder.method(request.method(), bodyMultipartBuilder.build());
                request = builder.build();
            }
        }

        return chain.proceed(request);
    }

    /**
     * 添加自定义请求头
     */
    private void applyHeaders(Request.Builder builder, Headers.Builder headerBuilder,
                              Map<String, String> headerParamsMap, List<String> headerLinesList) {
        // Add new headers
        //添加请求头
        if (headerParamsMap.size() > 0) {
            for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
                // add() appends rather than replaces, so a header the request already has ends up
                // with two values.
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        if (headerLinesList.size() > 0) {
            for (String line : headerLinesList) {
                headerBuilder.add(line);
            }
        }
        builder.headers(headerBuilder.build());
    }

    /**
     * 添加url公共参数
     */
    private Request applyQueryParams(HttpUrl.Builder httpUrlBuilder,
                                     Request.Builder requestBuilder, Map<String, String> queryParamsMap) {
        if (queryParamsMap.size() > 0) {
            // The hook receives a request built from the current builder, so it sees the merged
            // headers but the URL from before the query step.
            Map<String, String> tmpQueryParams = buildQueryParams(requestBuilder.build(), queryParamsMap);
            for (Map.Entry<String, String> item : tmpQueryParams.entrySet()) {
                // addQueryParameter appends, so a name already present in the URL is sent twice
                // rather than overwritten.
                httpUrlBuilder.addQueryParameter(item.getKey(), item.getValue());
            }
            requestBuilder.url(httpUrlBuilder.build());
            return requestBuilder.build();
        }
        return null;
    }

    /**
     * 添加公共请求参数
     */
    public abstract Map<String, String> buildQueryParams(Request request, Map<String, String> queryParamsMap);

    /**
     * 添加post参数
     */
    public abstract Map<String, String> buildFormParams(Request request, Map<String, String> formParamsMap);

    /**
     * Holds one interceptor instance. build() and getInterceptor() both return that same object
     * rather than a copy.
     */
    public static class Builder {
        BasicParamsInterceptor interceptor;

        public Builder() {
            // With no argument, the builder uses a subclass whose hooks return their maps
            // unchanged.
            interceptor = new EmptyParamsInterceptor();
        }

        public Builder(BasicParamsInterceptor interceptor) {
            if (interceptor == null) {
                throw new IllegalArgumentException("basicParamsInterceptor 不能为空！！！");
            }
            this.interceptor = interceptor;
        }

        public BasicParamsInterceptor getInterceptor() {
            return interceptor;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }

    /**
     * Pass-through hooks: the shared maps are used exactly as they were filled.
     */
    private static class EmptyParamsInterceptor extends BasicParamsInterceptor {
        @Override public Map<String, String> buildQueryParams(Request request, Map<String, String> queryParamsMap) {
            return queryParamsMap;
        }

        @Override public Map<String, String> buildFormParams(Request request, Map<String, String> formParamsMap) {
            return formParamsMap;
        }
    }
}
