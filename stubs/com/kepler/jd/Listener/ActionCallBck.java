/*
 * Stand-in for a callback of JD's Kepler SDK (com.kepler.jd.Listener), which no registry serves:
 * the answer to a login-state check.
 */
package com.kepler.jd.Listener;

public interface ActionCallBck {

    boolean onDateCall(int code, String message);

    boolean onErrCall(int code, String message);
}
