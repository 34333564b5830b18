/*
 * Unchecked exception for server-side errors that holds a what value, a failure code and the
 * message, which is also passed to RuntimeException.
 */
package com.lanrito.card.rx.net;

/**
 * @describe 服务端错误
 */
public class RxHttpTaskRemoteException extends RuntimeException {
    private final int failedCode;
    private final String message;
    private final int what;

    public RxHttpTaskRemoteException(int what, int failedCode, String message) {
        super(message);
        this.what = what;
        this.failedCode = failedCode;
        this.message = message;
    }

}
