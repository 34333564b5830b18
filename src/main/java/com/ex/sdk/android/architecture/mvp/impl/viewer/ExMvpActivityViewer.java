/*
 * Activity base that creates a presenter when the page initialises, activates it, and deactivates
 * it after the activity is destroyed. A title-bar back click runs navigateBack, a fixed sequence
 * of refresh, page-turn and load steps. Each step is gated or carried out by the PageVisibility
 * model and mirrored on the presenter through pause, release and refresh. When the model is null,
 * every model call is skipped, both gates read false, and getPageIndex and getPageSize return 0.
 */
package com.ex.sdk.android.architecture.mvp.impl.viewer;

import com.ex.sdk.android.app.page.activity.ExActivity;
import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp.api.viewer.PageVisibility;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;

/**
 * MVP模式Viewer端基类.
 */
public abstract class ExMvpActivityViewer<PRESENTER extends Presenter, REFRESH_DATA>
        extends ExActivity implements RefreshViewer<PRESENTER, REFRESH_DATA> {
    private PRESENTER presenter;

    /**
     * The model.
     */
    private PageVisibility model;

    /**
     * The superclass initialises first. The presenter must then exist before it is activated, so
     * ensurePresenter has to run before attachPresenter.
     */
    @Override
    public void initPage() {
        super.initPage();
        ensurePresenter();
        attachPresenter();
    }



    @Override
    public void initView() {
    }

    /**
     * Deactivation runs after the superclass teardown. It is skipped if no presenter was ever set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }

    /**
     * The superclass handles the click first, then the refresh, page-turn and load sequence runs.
     */
    @Override
    public void onTitleBarBackClick() {
        super.onTitleBarBackClick();
        navigateBack();
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * A presenter set before initPage is kept, because ensurePresenter calls initLayout only when
     * none is set.
     */
    public void setPresenter(PRESENTER presenter) {
        this.presenter = presenter;
    }

    /**
     * 确认是否需要重新初始化presenter
     */
    private void ensurePresenter() {
        if (presenter == null) {
            setPresenter(initLayout());
        }
    }

    /**
     * This may return null, so every caller in this class checks it before use.
     */
    public PRESENTER getPageContainer() {
        return presenter;
    }

    /**
     * 唤醒Presenter
     */
    private void attachPresenter() {
        if (getPageContainer() != null) {
            getPageContainer().activate();
        }
    }

    private void detachPresenter() {
        if (getPageContainer() != null) {
            getPageContainer().deactivate();
        }
    }

    /**
     * Both page getters fall back to 0 when no model is attached.
     */
    @Override
    public int getPageIndex() {
        return model == null ? 0 : model.getVisibleState();
    }

    @Override
    public int getPageSize() {
        return model == null ? 0 : model.getLastState();
    }

    /**
     * Only the last step always runs. handleRefresh needs model.isForeground() and turnPage needs
     * model.isReady(). For example, with no model both gates are false, so only
     * presenter.refresh() runs.
     */
    public void navigateBack() {
        handleRefresh();
        turnPage();
        loadData();
    }

    /**
     * 主动提交模型进行加载
     */
    private void loadData() {
        modelLoadData();
        if (getPageContainer() != null) {
            getPageContainer().refresh();
        }
    }

    /**
     * When ready, this calls model.onPauseState, then presenter.release, then model.onShow.
     */
    public void turnPage() {
        if (canTurnPage()) {
            onPageTurnStart();
            modelTurnPage();
        }
    }

    public boolean canTurnPage() {
        return modelCanTurnPage();
    }

    private void onPageTurnStart() {
        modelPrepare();
        if (getPageContainer() != null) {
            getPageContainer().release();
        }
    }

    /**
     * When the model is in the foreground, this calls model.onPauseState, then presenter.pause,
     * then model.onHide.
     */
    public void handleRefresh() {
        if (isRefreshing()) {
            onRefreshStart();
            modelRefresh();
        }
    }

    public boolean isRefreshing() {
        return modelIsRefreshing();
    }

    private void onRefreshStart() {
        modelPrepare();
        if (getPageContainer() != null) {
            getPageContainer().pause();
        }
    }

    /**
     * Model handle page.
     * <p>
     * 模型开始响应滑页
     */
    private void modelTurnPage() {
        if (model != null) {
            model.onShow();
        }
    }

    /**
     * Model can turn page boolean.
     * <p>
     * 模型是否响应滑页
     *
     * @return the boolean
     */
    private boolean modelCanTurnPage() {
        return model != null && model.isReady();
    }

    /**
     * Model is refreshing boolean.
     * <p>
     * 模型是否响应刷新
     *
     * @return the boolean
     */
    private boolean modelIsRefreshing() {
        return model != null && model.isForeground();
    }

    /**
     * Model refresh.
     * <p>
     * 模型开始响应刷新
     */
    private void modelRefresh() {
        if (model != null) {
            model.onHide();
        }
    }

    /**
     * Model load data.
     * <p>
     * 模型加载数据
     */
    private void modelLoadData() {
        if (model != null) {
            model.onResumeState();
        }
    }

    /**
     * 模型准备
     */
    private void modelPrepare() {
        if (model != null) {
            model.onPauseState();
        }
    }

    /**
     * 初始化Viewer对应的Presenter
     *
     * @return Presenter
     */
    public abstract PRESENTER initLayout();
}
