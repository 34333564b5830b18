package com.ex.sdk.android.widget.view.list.recycler.listener;

import android.view.View;

/**
 * 类ItemActionListener 的功能描述：
 * <p>
 * description: 项动作事件侦听器
 */
public interface ItemActionListener {
    /**
     * 执行动作
     */
    void onItemAction(View action, int itemPosition, int rowIndex, int columnIndex);
}
