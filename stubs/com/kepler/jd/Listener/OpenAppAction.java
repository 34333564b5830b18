/*
 * Stand-in for a callback of JD's Kepler SDK (com.kepler.jd.Listener), which no registry serves:
 * the progress of opening a page in the JD app.
 */
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status);
}
