/*
 * Stand-in for the top-level page callback of JD's Kepler SDK (com.kepler.jd.Listener), which no
 * registry serves. The app only hands it on to JdView.
 */
package com.kepler.jd.Listener;

public interface LevelCallback {
}
