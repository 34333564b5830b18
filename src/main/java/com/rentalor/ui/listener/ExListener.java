package com.rentalor.ui.listener;

import android.view.View;

/**
 * 控件（ActivityWidget）中的视图被点击
 */
public interface ExListener {

    void onWidgetViewClick(View view);
}
