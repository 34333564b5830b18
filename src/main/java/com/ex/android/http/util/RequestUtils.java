/*
 * Copies an HttpRequest's URL, parameters and body onto Apache HttpClient GET and POST objects,
 * and aborts requests. For GET, the form parameters are URL-encoded into the query string; for
 * POST, the URL is used as given and the body comes from HttpEntityFactory. In both, the request's
 * encoded-parameter list is sent as HTTP headers. A null argument makes either apply method do
 * nothing.
 */
package com.ex.android.http.util;

import com.ex.android.http.factory.HttpEntityFactory;
import com.ex.android.http.request.HttpRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

public class RequestUtils {

    public static void applyGetParams(HttpGet get, HttpRequest request) {
        if ((get == null) || (request == null)) {
            return;
        }
        setUri(get, request.getUrl(), request.getFormParams());
        addHeaders(get, request.getEncodedParams());
    }

    public static void applyPostParams(HttpPost httpPost, HttpRequest request)
            throws IOException {
        if ((httpPost == null) || (request == null)) {
            return;
        }
        // With null pairs buildUrl returns the URL unchanged, so no parameters are added to the
        // POST URL.
        setUri(httpPost, request.getUrl(), null);
        addHeaders(httpPost, request.getEncodedParams());
        applyEntity(httpPost, request);
    }

    private static void setUri(HttpRequestBase base, String url,
                               List<NameValuePair> pairs) {
        if (base != null) {
            // URI.create throws IllegalArgumentException for a malformed result, for example a
            // space in the base URL or in a parameter name, because names are not encoded.
            base.setURI(URI.create(buildUrl(url, pairs)));
        }
    }

    public static String buildUrl(String url, List<NameValuePair> pairs) {
        if ((pairs == null) || (pairs.size() == 0)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (!CommonUtils.nullToEmpty(url).contains("?")) {
            sb.append('?');
        } else {
            sb.append('&');
        }
        for (int i = 0; i < pairs.size(); i++) {
            NameValuePair pair = pairs.get(i);
            if (i != 0) {
                sb.append('&');
            }
            sb.append(CommonUtils.nullToEmpty(pair.getName()));
            sb.append('=');
            sb.append(encodeValue(pair.getValue()));
        }
        return sb.toString();
    }

    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(CommonUtils.nullToEmpty(value), "UTF-8");
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * addHeader is used, so a repeated name adds a second header instead of replacing the first.
     */
    private static void addHeaders(HttpRequestBase base,
                                   List<NameValuePair> headers) {
        if (!CommonUtils.isEmpty(headers)) {
            for (int i = 0; i < headers.size(); i++) {
                NameValuePair pair = headers.get(i);
                base.addHeader(pair.getName(), pair.getValue());
            }
        }
    }

    private static void applyEntity(HttpPost httpPost, HttpRequest request)
            throws IOException {
        HttpEntity entity = HttpEntityFactory.getInstance()
                .createEntity(request);
        if (entity != null) {
            httpPost.setEntity(entity);
        }
    }

    /**
     * Does nothing for null or already aborted requests. Any exception from abort is caught and
     * printed only in debug mode.
     */
    public static void abortRequest(HttpUriRequest request) {
        try {
            if ((request != null) && (!request.isAborted())) {
                request.abort();
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
