package com.lanrito.card.refactor.common.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * Template factory: subclasses create the holder for a data mark, bind one item, and give the span
 * count of each data position; view types come from the data marks.
 */
public abstract class BaseSearchAdapterFactory<D extends SearchViewHolderData<D, M>, M extends ItemType> extends AdapterFactory<D, M> {

    public BaseSearchAdapterFactory(Activity activity, CommonListAdapter<D, M> adapter) {
        super(activity, adapter);
    }

    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, M manualDataMark) {
        ExRvItemViewHolderBase holder = manualDataMark == null ? null : onCreateDataViewHolder(parent, manualDataMark);
        // Marks the subclass cannot build fall back to the empty holder of the base factory.
        return holder != null ? holder : super.createViewHolder(parent, manualDataMark);
    }

    @Override
    public void onItemBind(CommonListAdapter<D, M> adapter, @NonNull ExRvItemViewHolderBase holder, int position, D item, M manualDataMark) {
        onBindViewHolderInternal(adapter, holder, position, item, manualDataMark);
    }

    @Override
    public int getItemViewType(int position) {
        return getTypeOf(getItem(position));
    }

    public abstract ExRvItemViewHolderBase onCreateDataViewHolder(ViewGroup parent, M dataMark);

    public abstract void onBindViewHolderInternal(CommonListAdapter<D, M> adapter, ExRvItemViewHolderBase viewHolder, int position, D data, M dataMark);

    /**
     * The number of grid spans taken by the item at the data position.
     */
    public abstract int getItemSpanCountByDataPosition(int dataPosition);
}
