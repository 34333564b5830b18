package com.zaldenex.crasheye.http;

/**
 * HTTP 响应：状态码和响应体文本
 */
public class HttpResponse2 {

    private int statusCode;
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
