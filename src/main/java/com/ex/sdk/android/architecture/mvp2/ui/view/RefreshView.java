/*
 * Declares two calls: toggle a refreshing indicator and reload data.
 */
package com.ex.sdk.android.architecture.mvp2.ui.view;

public interface RefreshView {
    void setRefreshing(boolean show);

    void refreshData();
}
