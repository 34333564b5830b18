/*
 * Extends the base request with a body, chosen from a preset RequestBody, a JSON string, bytes, a
 * file or the form parameters. buildRequestBody first adds the cache-key header. For methods that
 * allow it, it also folds the URL parameters into the url, then picks the body source by a fixed
 * precedence. buildRequest only puts the body's length into the headers and returns a new builder
 * carrying those headers.
 */
package com.ex.sdk.android.network.request;

import android.text.TextUtils;

import com.ex.sdk.android.network.http.model.Headers2;
import com.ex.sdk.android.network.http.model.HttpParams;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.network.util.RequestUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 包含请求体的请求配置类
 */
public class BodyRequest<R extends RequestBuilder<R>> extends BaseRequest<R> {
    protected RequestBody body;
    protected MediaType mediaType;
    protected String json;
    protected byte[] bytes;
    /**
     * Marked transient so the file handle is skipped if the request object is serialized.
     */
    protected transient File file;
    protected boolean streaming = false;
    protected boolean hasBody = false;
    /**
     * rawUrl is the url before parameters were joined and joinedUrl is the last joined result.
     * Together they keep repeated builds from appending the parameters twice.
     */
    private String rawUrl;
    private String joinedUrl;

    /**
     * 设置body为json字符串
     */
    @SuppressWarnings("unchecked")
    public R setJson(String json) {
        this.json = json;
        // setJson also fixes the media type, which is what lets buildRequestBody choose the JSON
        // branch.
        this.mediaType = HttpParams.MEDIA_TYPE_JSON;
        return (R) this;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public String getJson() {
        return this.json;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public HttpParams getParams() {
        return this.params;
    }

    @Override
    public Headers2 getHeaders() {
        return this.headers;
    }

    public boolean isStreaming() {
        return this.streaming;
    }

    /**
     * 配置是否使用url参数
     * @return true：使用；false：不使用
     */
    public boolean shouldAppendParams() {
        // GET, HEAD and TRACE always put the parameters in the URL; other methods do so only when
        // hasBody is set. A null method makes the switch throw.
        switch (this.getMethod()) {
            case GET:
            case HEAD:
            case TRACE:
                return true;
            }
        return this.hasBody;
    }

    /**
     * 构建请求
     */
    public Request.Builder buildRequest(RequestBody body) {
        if (body != null) {
            try {
                // contentLength() may report -1 for an unknown length, and that value is sent as
                // is. A failure to read the length is only logged, and the header is left out.
                this.addHeader("Content-Length", String.valueOf(body.contentLength()));
            } catch (IOException e) {
                Log2.logDebug("GeminiNetwork", e.getMessage());
            }
        }
        return RequestUtils.addHeaders(new Request.Builder(), this.getHeaders());
    }

    /**
     * 构建请求体
     */
    public RequestBody buildRequestBody() {
        // The cache key travels as a request header so later layers can read it.
        if (!TextUtils.isEmpty(this.cacheKey)) {
            this.addHeader("CacheKey", this.cacheKey);
        }

        if (this.shouldAppendParams()) {
            // Overwrites url with the joined result; the url from before joining is kept so a
            // later call joins the params onto it only once.
            if (!TextUtils.equals(this.joinedUrl, this.getUrl())) {
                this.rawUrl = this.getUrl();
            }
            this.joinedUrl = RequestUtils.createUrlFromParams(this.rawUrl, this.getParams().urlParamsMap);
            this.setUrl(this.joinedUrl);
        }

        RequestBody requestBody;
        // Precedence: no body for GET, HEAD and TRACE; then an explicit body; then JSON; then
        // bytes; then a file; then a body built from the parameters. JSON, bytes and file each
        // need a media type.
        if (!this.hasRequestBody()) {
            requestBody = null;
        } else if (this.body != null) {
            requestBody = this.body;
        } else if (this.getJson() == null || this.getMediaType() == null) {
            if (this.getBytes() != null && this.getMediaType() != null) {
                requestBody = RequestBody.create(this.getMediaType(), this.getBytes());
            } else if (this.getFile() != null && this.getMediaType() != null) {
                requestBody = RequestBody.create(this.getMediaType(), this.getFile());
            } else {
                // This fallback is taken when nothing else is set, and when bytes or a file were
                // given without a media type.
                requestBody = RequestUtils.createRequestBody(this.getParams(), this.isStreaming());
            }
        } else {
            requestBody = RequestBody.create(this.getMediaType(), this.getJson());
        }

        return requestBody;
    }

    /**
     * 配置是否使用RequestBody
     * @return true：使用；false：不使用
     */
    public boolean hasRequestBody() {
        // A null method makes this switch throw.
        switch (this.getMethod()) {
            case GET:
            case HEAD:
            case TRACE:
                return false;
            default:
                return true;
        }
    }
}
