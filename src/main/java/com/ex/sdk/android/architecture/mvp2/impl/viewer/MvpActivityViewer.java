/*
 * Ties a held presenter's lifetime to an activity: when the activity is destroyed, the presenter
 * is told to tear down. The class implements RefreshView but leaves setRefreshing and refreshData
 * to subclasses. It also makes all three setContentView overloads final.
 */
package com.ex.sdk.android.architecture.mvp2.impl.viewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.ex.sdk.android.app.page.activity.ExActivity;
import com.ex.sdk.android.architecture.mvp2.core.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp2.ui.view.RefreshView;

/**
 * MVPActivity类型的viewer 不希望其他子类的viewer继承，所以设置默认的setContentView
 */
public abstract class MvpActivityViewer<PRESENTER extends Presenter, PARAMS, DATA> extends ExActivity implements RefreshView {

    //持有Presenter对象的引用
    private PRESENTER presenter;

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips teardown for a page with no presenter, and the framework teardown in
        // super runs before it.
        if( presenter != null ){
            presenter.destroy();
        }
    }

    /**
     * Final, so subclasses cannot change how content is set; each overload only passes its
     * arguments through.
     */
    @Override
    public final void setContentView(@Nullable View view) {
        super.setContentView(view);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public final void setContentView(@Nullable View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }
}
