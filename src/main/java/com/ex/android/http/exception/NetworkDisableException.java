package com.ex.android.http.exception;

/**
 * 没有可用网络时抛出，请求不会发出
 */
public class NetworkDisableException extends Exception {

    public NetworkDisableException() {
        super("network is not available");
    }
}
