/*
 * Stand-in for a callback of JD's Kepler SDK (com.kepler.jd.Listener), which no registry serves:
 * the end of the SDK's start-up.
 */
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
