/*
 * Presenter base that narrows the SDK BasePresenter's model type to this package's RefreshModel,
 * so every model it drives has BaseModel's request queue and cancel methods. The constructor hands
 * the viewer and model straight to the SDK class. release and pause are deprecated but only
 * delegate to the parent.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.presenter;

import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.architecture.mvp.model.RefreshModel;

public abstract class BasePresenter<VIEWER extends RefreshViewer, MODELER extends RefreshModel<REFRESH_PARAM, REFRESH_DATA>, REFRESH_PARAM extends RefreshParam, REFRESH_DATA>
        extends com.ex.sdk.android.architecture.mvp.impl.presenter.BasePresenter<VIEWER, MODELER, REFRESH_PARAM, REFRESH_DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasePresenter(VIEWER viewer, MODELER modeler) {
        super(viewer, modeler);
    }

    @Deprecated
    @Override
    public void release() {
        super.release();
    }

    @Deprecated
    @Override
    public void pause() {
        super.pause();
    }
}
