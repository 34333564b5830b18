/*
 * A push operation run by execute; setCallback returns a PushTask so calls can chain.
 */
package com.lanrito.card.push.api;

public interface PushTask {
    void execute();

    PushTask setCallback(PushCallback pushCallback);
}
