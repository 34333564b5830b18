/*
 * Presenter for models that extend LoadModel, with RefreshParam requests and Object results.
 * refresh only delegates to the parent. createRefreshParam returns null instead of building a
 * parameter, and a LoadModel's refresh is itself empty.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.presenter;

import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.architecture.mvp.model.LoadModel;

public class DefaultPresenter<VIEWER extends RefreshViewer, MODELER extends LoadModel>
        extends BasePresenter<VIEWER, MODELER, RefreshParam, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultPresenter(VIEWER viewer, MODELER modeler) {
        super(viewer, modeler);
    }

    @Deprecated
    @Override
    public void refresh() {
        super.refresh();
    }

    @Deprecated
    @Override
    public RefreshParam createRefreshParam() {
        return null;
    }
}
