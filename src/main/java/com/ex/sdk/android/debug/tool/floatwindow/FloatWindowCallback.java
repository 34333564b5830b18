/*
 * Declares the operations a floating window offers its callers: show, hide, move, dismiss, lock,
 * unlock, release.
 */
package com.ex.sdk.android.debug.tool.floatwindow;

public interface FloatWindowCallback {
    void hide();

    /**
     * x and y are the new window coordinates; the unit and origin are set by the implementing
     * class.
     */
    void updatePosition(int x, int y);

    void show();

    void dismiss();

    void lock();

    void unlock();

    void release();

}
