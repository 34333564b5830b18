/*
 * Attaches an optional presenter to a fragment. It is created in onActivityCreated after the
 * superclass call, marked released, exposed through getPresenter and destroyed after the
 * superclass onDestroy. The default createPresenter returns null, so subclasses must override it
 * to get a presenter.
 */
package com.lanrito.card.page.aframe.viewer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.presenter.BasePresenter;

/**
 * Description: 基于MVP结构的CpHttpFrameVFragment
 */

public abstract class CpHttpFrameVFragmentViewer<T, PRESENTER extends BasePresenter>
        extends CpHttpFrameVFragment<T> {

    private PRESENTER presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPresenter();
    }

    private void initPresenter() {
        presenter = createPresenter();

        if (presenter != null) {
            presenter.markReleased();
        }
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Returns null before onActivityCreated has run, or when createPresenter was not overridden.
     */
    public PRESENTER getPresenter() {
        return presenter;
    }

    public PRESENTER createPresenter(){
        return null;
    }
}
