/*
 * Gives an activity an optional presenter. After the superclass onCreate, it builds one through
 * createPresenter and marks it released. After the superclass onDestroy, it destroys it. The
 * default createPresenter returns null, so no presenter exists unless a subclass overrides it.
 */
package com.lanrito.card.page.aframe.viewer;

import android.os.Bundle;

import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.aframe.presenter.BasePresenter;

/**
 * Description: 基于MVP结构的CpFragmentActivity
 */

public abstract class CpFragmentActivityViewer <T, PRESENTER extends BasePresenter> extends CpFragmentActivity{

    private PRESENTER presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPresenter();
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private void initPresenter() {
        presenter = createPresenter();

        if (presenter != null) {
            presenter.markReleased();
        }
    }

    public PRESENTER createPresenter(){
        return null;
    }
}
