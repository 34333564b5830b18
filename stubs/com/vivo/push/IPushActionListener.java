/*
 * Stand-in for the request callback of Vivo's push SDK (com.vivo.push), which no registry serves:
 * state 0 is success, anything else the error code.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
