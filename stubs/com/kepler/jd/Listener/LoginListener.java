/*
 * Stand-in for a callback of JD's Kepler SDK (com.kepler.jd.Listener), which no registry serves:
 * the end of a JD sign-in.
 */
package com.kepler.jd.Listener;

public interface LoginListener {

    void authSuccess();

    void authFailed(int errno);
}
