/*
 * Callback for a tap on a row, receiving the holder stored on the item, its mark, the tapped view,
 * the position and the item.
 */
package com.lanrito.card.refactor.common.base.adapter;

import android.view.View;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

public interface ItemClickListener<D extends SearchViewHolderData<D, M>, M extends ItemType> {
    void onItemClick(CommonListAdapter<D, M> adapter, ExRvItemViewHolderBase holder, M manualDataMark, View eventView, int position, D item);
}
