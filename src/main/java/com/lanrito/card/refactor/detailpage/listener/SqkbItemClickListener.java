package com.lanrito.card.refactor.detailpage.listener;

import android.view.View;

import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

/**
 * BaseRvItemViewHolder项行点击事件接口
 */
public interface SqkbItemClickListener {
    /**
     * 事件通知接口
     */
    void onItemChildClick(SqkbRvViewHolderAdapter adapter,
                         BaseRvItemViewHolder itemViewHolder,
                         int itemPosition, View itemView, int requestCode,
                         BaseRvItemViewHolderData childItemBean,
                         Object argsObj);
}
