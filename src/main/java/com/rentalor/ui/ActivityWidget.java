package com.rentalor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.rentalor.ui.listener.ExListener;

/**
 * 页面中的一块控件：持有所在的 Activity 和自己的根视图，提供显示、隐藏，
 * 并把控件内的点击通过 {@link ExListener} 交给页面。
 */
public abstract class ActivityWidget {

    private final Activity activity;
    private View contentView;
    private ExListener widgetViewClickListener;

    public ActivityWidget(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public View getContentView() {
        return contentView;
    }

    protected void setContentView(View view) {
        this.contentView = view;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.<T>findViewById(id);
    }

    public void setOnWidgetViewClickListener(ExListener listener) {
        this.widgetViewClickListener = listener;
    }

    /**
     * 把控件内视图的点击交给页面；没有设置监听时忽略
     */
    protected void callbackWidgetViewClickListener(View view) {
        if (widgetViewClickListener != null) {
            widgetViewClickListener.onWidgetViewClick(view);
        }
    }

    public boolean isShowing() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示控件
     *
     * @return false 表示没有根视图或已经在显示
     */
    public boolean show() {
        return setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件（不占位）：交给 {@link #gone()}，覆写 show()/gone() 的子类 hide() 后也能 show()
     */
    public boolean hide() {
        return gone();
    }

    /**
     * 隐藏控件（不占位）
     */
    public boolean gone() {
        return setVisibility(View.GONE);
    }

    private boolean setVisibility(int visibility) {
        if (contentView == null || contentView.getVisibility() == visibility) {
            return false;
        }
        contentView.setVisibility(visibility);
        return true;
    }
}
