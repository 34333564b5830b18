/*
 * Fragment counterpart of the activity viewer. Here the presenter is destroyed when the fragment's
 * view is torn down, not when the fragment itself is destroyed.
 */
package com.ex.sdk.android.architecture.mvp2.impl.viewer;

import androidx.annotation.CallSuper;

import com.ex.sdk.android.app.page.fragment.ExFragment;
import com.ex.sdk.android.architecture.mvp2.core.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp2.ui.view.RefreshView;

/**
 * MVP架构 frament类型的Viewer
 */
public abstract class MvpFragmentViewer<PRESENTER extends Presenter<? extends MvpFragmentViewer, PARAMS>, PARAMS, DATA> extends ExFragment implements RefreshView{

    //持有Presenter对象的引用
    private PRESENTER presenter;

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown is skipped when no presenter is held.
        if( presenter != null ){
            presenter.destroy();
        }
    }
}
