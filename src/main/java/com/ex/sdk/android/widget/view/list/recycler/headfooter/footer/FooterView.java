/*
 * A footer that supplies its view and switches among loading, idle and error displays.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.footer;

import android.view.View;

/**
 * @Description:自定义的FootView
 */
public interface FooterView {
    View getView();
    void showLoading();
    void showIdle();
    void showError();
}
