/*
 * Implements the presenter-holder contract around a stored Presenter reference, and its cancel
 * step does no work, so the presenter's detach call ends with nothing further here.
 */
package com.lanrito.card.refactor.search.container.helper;

import com.lanrito.card.refactor.search.container.SearchContainerContract.Presenter;
import com.lanrito.card.refactor.search.container.SearchContainerContract.PresenterHolder;

/**
 * 搜索容器
 */
public class SearchContainerHelper implements PresenterHolder {

    private final Presenter view;

    public SearchContainerHelper(Presenter view) {
        this.view = view;
    }

    @Override
    public void cancel() {
    }

}
