/*
 * Fragment base that holds a presenter and deactivates it once the fragment is destroyed.
 * initState only returns the stored presenter, which can be null, and deactivation is skipped in
 * that case.
 */
package com.ex.sdk.android.architecture.mvp.impl.viewer;

import com.ex.sdk.android.app.page.fragment.ExFragment;
import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;

/**
 * MVP模式Viewer端基类.
 */
public abstract class ExMvpFragmentViewer<PRESENTER extends Presenter, REFRESH_DATA> extends ExFragment implements
        RefreshViewer<PRESENTER, REFRESH_DATA> {
    private PRESENTER presenter;


    @Override
    public void onDestroy() {
        super.onDestroy();
        deactivatePresenter();
    }


    public PRESENTER initState() {
        return presenter;
    }

    /**
     * 停用Presenter
     */
    private void deactivatePresenter() {
        // The null check keeps onDestroy from failing when no presenter was stored.
        if (initState() != null) {
            initState().deactivate();
        }
    }
}
