package com.ex.sdk.android.debug.tool.floatwindow;

/**
 * Told whether a floating window could be shown (the overlay permission is granted) or not.
 */
public interface ResultListener {

    void onSuccess();

    void onFail();
}
