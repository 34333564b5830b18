/*
 * Model base fixed to RefreshParam requests and Object results; its refresh override is empty, so
 * calling it sends no request and never calls the callback.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.model;

import com.ex.sdk.android.architecture.mvp.api.refresh.callback.RefreshCallback;
import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class LoadModel extends RefreshModel<RefreshParam, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    @Override
    public void refresh(RefreshParam param, RefreshCallback<Object> callback) {
    }
}
