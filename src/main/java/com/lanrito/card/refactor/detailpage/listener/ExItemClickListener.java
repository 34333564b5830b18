/*
 * Callback for clicks on a child view inside an ExRvAdapterBase row, carrying the adapter, view
 * holder, row position, clicked view, a resultWhat code and optional Bundle and object arguments.
 */
package com.lanrito.card.refactor.detailpage.listener;

import android.os.Bundle;
import android.view.View;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * AdapterExViewHolder项行点击事件接口
 */
public interface ExItemClickListener {
    void onItemChildClick(ExRvAdapterBase adapter, ExRvItemViewHolderBase viewHolderBase,
                          int itemPosition, View itemView, int resultWhat, Bundle argsBundle, Object argsObject);
}
