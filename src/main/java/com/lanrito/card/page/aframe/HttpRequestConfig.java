/*
 * Holds an HTTP request together with the class its response maps to; the no-argument constructor
 * leaves both public fields null.
 */
package com.lanrito.card.page.aframe;

import com.ex.android.http.request.HttpRequest;

/**
 * 网络请求配置实体类
 */
public class HttpRequestConfig {
    /**
     * 请求实体
     */
    public HttpRequest request;
    /**
     * response类型
     */
    public Class<?> responseClass;

    public HttpRequestConfig() {
    }

    public HttpRequestConfig(HttpRequest mRequest, Class<?> mClazz) {
        this.request = mRequest;
        this.responseClass = mClazz;
    }
}
