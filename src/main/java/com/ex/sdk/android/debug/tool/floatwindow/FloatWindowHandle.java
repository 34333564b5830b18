package com.ex.sdk.android.debug.tool.floatwindow;

import android.view.View;

/**
 * One floating window made by {@link FloatWindow.Builder}.
 */
public interface FloatWindowHandle {

    /** Adds the window (the first time) or makes it visible again. */
    void show();

    /** Makes the window invisible; it stays added. */
    void hide();

    boolean isShowing();

    /** Moves the window's top left corner to the position, in pixels. */
    void updatePosition(int x, int y);

    int getX();

    int getY();

    View getView();

    /** Removes the window for good. */
    void dismiss();
}
