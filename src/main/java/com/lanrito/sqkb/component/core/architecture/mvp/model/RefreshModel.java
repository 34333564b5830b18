/*
 * Layer between BaseModel and concrete models; release and pause are marked deprecated but only
 * delegate, so they still cancel queued requests of types 2 and 3.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.model;

import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class RefreshModel<REQUEST_PARAM extends RefreshParam, RESULT_DATA> extends BaseModel<REQUEST_PARAM, RESULT_DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;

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
