package com.zaldenex.crasheye.http;

/**
 * 请求在重试后仍然失败
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
