/*
 * Callback the adapter invokes from bindHolder to fill a row, passing the adapter, the non-null
 * holder, its position, the item and that item's mark.
 */
package com.lanrito.card.refactor.common.base.adapter;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

public interface ItemBindListener<D extends SearchViewHolderData<D, M>, M extends ItemType> {
    void onItemBind(CommonListAdapter<D, M> adapter, @NonNull ExRvItemViewHolderBase holder, int position, D item, M manualDataMark);
}
