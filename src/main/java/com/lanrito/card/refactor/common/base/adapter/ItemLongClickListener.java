/*
 * Long-press counterpart of the tap callback; the adapter reports the press as consumed whenever
 * one is registered and the item exists.
 */
package com.lanrito.card.refactor.common.base.adapter;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

public interface ItemLongClickListener<D extends SearchViewHolderData<D, M>, M extends ItemType> {
    void onItemLongClick(CommonListAdapter<D, M> adapter, ExRvItemViewHolderBase holder, M manualDataMark, View eventView, int position, D item);
}
