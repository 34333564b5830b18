/*
 * Shared presenter logic that holds a viewer and an optional model and forwards presenter
 * lifecycle calls to the model. refresh takes parameters from the subclass's createRefreshParam,
 * fills them with the viewer's page index and size, and hands them to the model along with a
 * DefaultModelHolder wrapping the viewer. Every model call is skipped when no model was given.
 */
package com.ex.sdk.android.architecture.mvp.impl.presenter;

import com.ex.sdk.android.architecture.mvp.api.model.RefreshModel;
import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;
import com.ex.sdk.android.architecture.mvp.impl.model.DefaultModelHolder;

/**
 * Description:抽离Presenter层通用逻辑
 *
 */
public abstract class BasePresenter<VIEWER extends RefreshViewer, MODELER extends RefreshModel<REFRESH_PARAM, REFRESH_DATA>, REFRESH_PARAM extends RefreshParam, REFRESH_DATA> implements Presenter<VIEWER> {

    private VIEWER viewer;

    private MODELER modeler;

    private boolean active;

    public BasePresenter(VIEWER viewer) {
        this.viewer = viewer;
    }

    public VIEWER getViewer() {
        return viewer;
    }

    public BasePresenter(VIEWER viewer, MODELER modeler) {
        this(viewer);
        this.modeler = modeler;
    }

    @Override
    public void activate() {
        this.active = true;
    }

    @Override
    public void deactivate() {
        this.active = false;
        // Deactivating also calls cancel on the model, if one is set.
        cancelModel();
    }

    private void cancelModel() {
        if (this.modeler != null)
            this.modeler.cancel();
    }

    public MODELER getModeler() {
        return modeler;
    }

    @Override
    public void refresh() {
        // A new DefaultModelHolder wrapping the viewer is created for each call.
        if (this.modeler != null)
            this.modeler.refresh(buildRefreshParam(), new DefaultModelHolder(getViewer()));
    }


    @Override
    public void release() {
        if (this.modeler != null)
            this.modeler.release();
    }

    @Override
    public void pause() {
        if (this.modeler != null)
            this.modeler.pause();
    }

    private REFRESH_PARAM buildRefreshParam() {
        REFRESH_PARAM param = createRefreshParam();
        VIEWER viewer = getViewer();
        // A null param from the subclass is passed to the model unchanged; a null viewer leaves
        // the param's page fields as createRefreshParam set them.
        if (param != null && viewer != null) {
            param.setPageIndex(viewer.getPageIndex());
            param.setPageSize(viewer.getPageSize());
        }
        return param;
    }

    public abstract REFRESH_PARAM createRefreshParam();

    public String getPresenterName() {
        return getClass().getSimpleName();
    }
}
