/*
 * Contract for a model that loads data for a RefreshParam and reports through a RefreshCallback,
 * plus cancel, release and pause calls that BasePresenter forwards from its own lifecycle.
 */
package com.ex.sdk.android.architecture.mvp.api.model;

import com.ex.sdk.android.architecture.mvp.api.refresh.callback.RefreshCallback;
import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;

/**
 * Description:抽象数据刷新逻辑
 *
 */
public interface RefreshModel<REFRESH_PARAM extends RefreshParam, REFRESH_DATA> {

    /**
     * 刷新数据
     *
     * @param param
     * @param callback
     */
    void refresh(REFRESH_PARAM param, RefreshCallback<REFRESH_DATA> callback);

    void cancel();

    void release();

    void pause();
}
