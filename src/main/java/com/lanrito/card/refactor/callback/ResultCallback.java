/*
 * Callback that receives an integer error code and a message string.
 */
package com.lanrito.card.refactor.callback;

public interface ResultCallback {
    void onResult(int errCode, String msg);
}
