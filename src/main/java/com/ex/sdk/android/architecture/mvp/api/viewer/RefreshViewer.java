/*
 * View side of a refresh: it supplies the page index and size that BasePresenter copies into each
 * request.
 */
package com.ex.sdk.android.architecture.mvp.api.viewer;

import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;

/**
 * Description:统一数据刷新的视图操作
 *
 */
public interface RefreshViewer<PRESENTER extends Presenter, REFRESH_DATA> {

    int getPageIndex();

    int getPageSize();

}
