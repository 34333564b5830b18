package com.ex.android.http.exception;

/**
 * 设置请求参数（地址、请求头、请求体）失败
 */
public class RequestSetParamsException extends Exception {

    public RequestSetParamsException(String message) {
        super(message);
    }
}
