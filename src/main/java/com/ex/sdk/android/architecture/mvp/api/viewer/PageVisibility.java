/*
 * Visibility contract for a page: readiness, foreground state, show and hide plus pause and resume
 * callbacks, state queries, and a nested listener for visibility handling.
 */
package com.ex.sdk.android.architecture.mvp.api.viewer;

/**
 * 页面可见性接口
 */
public interface PageVisibility {

    boolean isReady();

    void onShow();

    boolean isForeground();

    void onHide();

    void onPauseState();

    void onResumeState();

    /**** 用户可见 ****/

    int getVisibleState();

    int getLastState();

    interface Listener2 {

        boolean handleVisibility(boolean userVisibility);

        void onStateChanged();
    }
}
