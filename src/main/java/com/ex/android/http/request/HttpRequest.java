/*
 * Holds the data for one HTTP request: its target, how its body is sent, and its parameter lists.
 * The static factories fix the kind at creation; fromUrl and fromHostPath make KIND_VAR requests
 * and fromHostPathBody makes a KIND_BODY request. getUrl uses a full base URL when one is present
 * and otherwise joins host and path. The entity builders read type, body and the parameter lists
 * to produce the body.
 */
package com.ex.android.http.request;

import com.ex.android.http.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A class which represents Http request data.
 *
 * @param <T> Http request body type.
 */
public class HttpRequest<T> {

    /**
     * The kind values that isFormRequest and isBodyRequest compare against; kind is set only by
     * the constructor.
     */
    private static final int KIND_VAR = 1;
    private static final int KIND_BODY = 2;

    private String baseUrl;
    private String host;
    private String path;
    private String label;
    private int kind;
    /**
     * Read by HttpEntityFactory: 2 selects multipart, 3 selects JSON, and any other value,
     * including the default 0, selects a form.
     */
    private int type;
    private T body;

    private List<NameValuePair> encodedParams;
    private List<NameValuePair> formParams;
    private List<BinaryPart> binaryParts;
    private List<FilePart> fileParts;

    private String cacheKey;

    /**
     * Only the form and encoded lists are allocated; binaryParts and fileParts stay null here,
     * which MultipartBuilder treats as empty.
     */
    private HttpRequest(String baseUrl, String host, String path, int kind) {
        this.baseUrl = baseUrl;
        this.host = host;
        this.path = path;
        this.kind = kind;
        this.formParams = new ArrayList<NameValuePair>(6);
        this.encodedParams = new ArrayList<NameValuePair>();
    }

    /**
     * Host and path are empty, so getUrl returns the given url unchanged.
     */
    public static HttpRequest fromUrl(String url) {
        return new HttpRequest(url, "", "", KIND_VAR);
    }

    /**
     * 根据 Host地址、接口路径构造请求request。
     *
     * @param host Host地址。
     * @param path 接口路径。
     * @return 构造完毕的请求request。
     */
    public static HttpRequest fromHostPath(String host, String path) {
        return new HttpRequest("", host, path, KIND_VAR);
    }

    public static HttpRequest fromHostPathBody(String host, String path) {
        return new HttpRequest("", host, path, KIND_BODY);
    }

    /**
     * 设置编码后的参数。
     *
     * @param name  参数名。
     * @param value 参数值。
     */
    public void addEncodedParam(String name, String value) {
        // Kept in a separate list from formParams and, unlike addParam, not filtered: name and
        // value go through CommonUtils.nullToEmpty instead of being rejected.
        encodedParams.add(new BasicNameValuePair(
                CommonUtils.nullToEmpty(name),
                CommonUtils.nullToEmpty(value)
        ));
    }

    /**
     * 增加原始参数。String类型
     *
     * @param name  参数名。
     * @param value 参数值。
     */
    public void addParam(String name, String value) {
        // A pair is dropped without notice when CommonUtils.isEmpty reports its name or value
        // empty, so it never reaches any body.
        if ((CommonUtils.isEmpty(name)) || (CommonUtils.isEmpty(value))) {
            return;
        }
        formParams.add(new BasicNameValuePair(name, value));
    }

    /**
     * 增加原始参数，即未编码的参数。
     *
     * @param params 请求参数。
     */
    public void addParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }

        // Each entry goes through addParam, so the same filtering applies, and pairs are added in
        // the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        // With an empty base URL, for example host "h" and path "/p", the result is "h/p", joined
        // without any separator added.
        if (CommonUtils.isEmpty((CharSequence) baseUrl)) {
            return host + path;
        }

        return baseUrl;
    }

    public int getKind() {
        return kind;
    }

    public boolean isFormRequest() {
        return kind == KIND_VAR;
    }

    public boolean isBodyRequest() {
        return kind == KIND_BODY;
    }

    /**
     * 获取请求的label。
     *
     * @return 请求的label。
     */
    public String getLabel() {
        return label;
    }

    /**
     * 获取编码后的请求参数。
     *
     * @return 编码后的请求参数。
     */
    public List<NameValuePair> getEncodedParams() {
        return encodedParams;
    }

    /**
     * Returns the list itself, not a copy, so the entity builders see every change made through
     * addParam.
     */
    public List<NameValuePair> getFormParams() {
        return formParams;
    }

    /**
     * 获取二进制多部分参数。
     *
     * @return 二进制多部分参数。
     */
    public List<BinaryPart> getBinaryParts() {
        return binaryParts;
    }

    /**
     * 获取文件多部分参数。
     *
     * @return 文件多部分参数。
     */
    public List<FilePart> getFileParts() {
        return fileParts;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
