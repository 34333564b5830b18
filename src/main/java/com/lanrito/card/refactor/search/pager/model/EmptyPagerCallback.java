/*
 * Serves as a pager callback whose cancel does nothing while keeping the presenter it is given;
 * PagerPresenter creates it as its default model and cancels it on detach.
 */
package com.lanrito.card.refactor.search.pager.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.pager.PagerContract;

/**
 * desc： 平台切换-事件回调
 * <p>
 */

public class EmptyPagerCallback implements PagerContract.Callback{
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PagerContract.Presenter presenter;

    public EmptyPagerCallback(PagerContract.Presenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void cancel() {

    }
}
