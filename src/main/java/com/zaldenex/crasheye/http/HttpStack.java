package com.zaldenex.crasheye.http;

import java.util.Map;

/**
 * 发送一次 HTTP 请求（POST，带请求体）
 */
public interface HttpStack {

    /**
     * @return 2xx 的响应；其它情况抛出 HttpException
     */
    HttpResponse2 performRequest(String url, Map<String, String> headers, byte[] data) throws HttpException;
}
