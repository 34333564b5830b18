/*
 * Callback with no arguments, used to signal that a step has finished.
 */
package com.lanrito.card.refactor.callback;

public interface FinishCallback {

    void onFinish();

}
