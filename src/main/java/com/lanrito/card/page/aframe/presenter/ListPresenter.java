/*
 * Presenter for paged lists, tied to DefaultHttpTaskModel; subclasses supply the initial load,
 * refresh and load-more, each taking a refresh flag and free-form parameters.
 */
package com.lanrito.card.page.aframe.presenter;

import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;

public abstract class ListPresenter<V, M extends DefaultHttpTaskModel> extends BasePresenter<V, M> {

    public ListPresenter(V v, M m) {
        super(v, m);
    }

    public abstract void loadData(boolean isRefresh, Object... params);
    public abstract void refreshData(boolean isRefresh, Object... params);
    public abstract void loadMoreData(boolean isRefresh, Object... params);
}
