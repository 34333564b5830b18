/*
 * Lifecycle contract for a presenter bound to a RefreshViewer: activate, deactivate, refresh,
 * release and pause.
 */
package com.ex.sdk.android.architecture.mvp.api.presenter;

import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;

/**
 * 不处理View可见性判断
 *
 */
public interface Presenter<VIEWER extends RefreshViewer> {

    void activate();

    void deactivate();

    void refresh();

    void release();

    void pause();
}
