/*
 * Base for search presenters: it binds itself to the view it is given, obtains its model, and
 * reads the search-state coordinator and entrance config from the view's container once, at
 * construction. Tab request builders are looked up through the same container on each call.
 * Subscriptions added with addDisposable share one CompositeDisposable, which detach disposes
 * before it cancels the model.
 */
package com.lanrito.card.refactor.search.base.presenter2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.container.SearchContainerContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description：
 * <p>
 * 1.提供抽象的搜索上下文信息
 * 2.默认创建搜索上下文的生命周期
 * 3.附加生命周期销毁逻辑
 * <p>
 */
public abstract class BasePresenter<VIEWER extends SearchContract.View2, MODELER extends SearchContract.Modeler>
        implements SearchContract.Presenter<VIEWER, MODELER> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VIEWER viewer;
    private final MODELER modeler;

    @Override
    public VIEWER getView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20249,
                new Class[0], Contract.View2.class);
        if (patchProxyResult.isSupported) {
            return (VIEWER) patchProxyResult.result;
        }
        return getView2();
    }

    private final CompositeDisposable disposables;
    private final SearchTabCoordinator dataSource;
    private final SearchEntranceConfig entranceConfig;


    /**
     * The view must already have its container listener set, and that container an attached
     * presenter, or construction fails. bindViewer runs before getModeler. getModeler runs before
     * subclass fields are initialised, so its override cannot rely on them.
     */
    public BasePresenter(VIEWER viewer) {
        this.viewer = viewer;
        this.viewer.bindViewer(this);
        this.modeler = getModeler();
        this.disposables = new CompositeDisposable();
        this.dataSource = getView2().getContainerListener().getAttachedPresenter().getSearchBar();
        this.entranceConfig = getView2().getContainerListener().getEntranceConfig();
    }


    @Override
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The disposed check stops a second detach from disposing again, while the model is
        // cancelled on every call.
        if (!getDisposables().isDisposed()) {
            getDisposables().dispose();
        }
        getModel().cancel();
    }


    public VIEWER getView2() {
        return viewer;
    }

    public MODELER getModel() {
        return modeler;
    }


    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public SearchTabCoordinator getSearchState() {
        return dataSource;
    }

    @Override
    public SearchEntranceConfig getEntranceConfig() {
        return entranceConfig;
    }

    @Override
    public SearchRequestBuilder getTab(PlatformTab tab) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 20246, new Class[]{PlatformTab.class}, SearchRequestBuilder.class);
        if (patchProxyResult.isSupported) {
            return (SearchRequestBuilder) patchProxyResult.result;
        }
        // Nothing is cached here: each call asks the container's attached presenter, so the
        // builder returned is whatever that presenter holds for the tab at that moment.
        return getView2().getContainerListener().getAttachedPresenter().getTabPager(tab);
    }

    public void addDisposable(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 20247, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once detach has disposed the composite, RxJava disposes any disposable added to it right
        // away instead of keeping it.
        getDisposables().add(disposable);
    }
}
