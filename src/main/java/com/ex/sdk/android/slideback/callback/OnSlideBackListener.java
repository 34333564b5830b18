/*
 * Callback interface with one no-argument, no-result method, onSlideBack.
 */
package com.ex.sdk.android.slideback.callback;

public interface OnSlideBackListener {
    void onSlideBack();
}
