package com.ex.android.http.exception;

/**
 * 服务器返回了非 200 的状态码
 */
public class RequestStatusException extends Exception {

    private final int httpStatusCode;

    public RequestStatusException(int httpStatusCode) {
        super("http status code " + httpStatusCode);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
