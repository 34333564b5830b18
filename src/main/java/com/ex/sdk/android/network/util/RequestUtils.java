package com.ex.sdk.android.network.util;

import com.ex.sdk.android.network.http.model.Headers2;
import com.ex.sdk.android.network.http.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the okhttp parts of a request from its headers and params.
 */
public class RequestUtils {

    public static Request.Builder addHeaders(Request.Builder builder, Headers2 headers) {
        if (headers == null || headers.headersMap == null) {
            return builder;
        }
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            // a header okhttp refuses (bad name or value) is left out rather than failing the request
            try {
                builder.header(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return builder;
    }

    /**
     * Appends the params to the url's query, UTF-8 encoded, after any query it has.
     */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            sb.append('?');
        } else if (queryStart != url.length() - 1 && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                if (!first) {
                    sb.append('&');
                }
                sb.append(encode(entry.getKey())).append('=').append(encode(value));
                first = false;
            }
        }
        return sb.toString();
    }

    /**
     * A form body, or a multipart body when there are files or streaming is asked for.
     */
    public static RequestBody createRequestBody(HttpParams params, boolean streaming) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        boolean hasFiles = params.fileParamsMap != null && !params.fileParamsMap.isEmpty();
        if (!hasFiles && (!streaming || params.urlParamsMap.isEmpty())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        if (hasFiles) {
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.fileName,
                            RequestBody.create(file.contentType, file.file));
                }
            }
        }
        return multipart.build();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
