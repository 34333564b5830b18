/*
 * Reports the outcome of a push operation: onError with a code and message, or onSuccess.
 */
package com.lanrito.card.push.api;

public interface PushCallback {
    void onError(int code, String message);

    void onSuccess();
}
