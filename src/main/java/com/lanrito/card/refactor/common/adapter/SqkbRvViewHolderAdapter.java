/*
 * Adapter for a RecyclerView whose rows are BaseRvItemViewHolderData items. Holders come from
 * DetailViewHolderFactory, chosen by each item's view type, and are given the stored click
 * listener when they are created. Each holder binds itself from the adapter, its position and its
 * item. updateItems replaces the whole list: a DiffUtil diff against the current items is worked
 * out before the swap, so only changed rows are notified, while an empty or null list clears
 * everything and refreshes fully.
 */
package com.lanrito.card.refactor.common.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.common.DetailViewHolderFactory;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;

import java.util.Collection;
import java.util.List;

public class SqkbRvViewHolderAdapter<T extends BaseRvItemViewHolderData> extends ExRvAdapterBase {

    private SqkbItemClickListener listener;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int what) {
        return createHolder3(parent,what);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase bsHolder, int position) {
        bindHolder((BaseRvItemViewHolder)bsHolder,position);
    }


    public void updateItems(List<T> items) {
        if(ListUtils.isEmpty((Collection) items)){
            clearItems();
            notifyDataSetChanged();
        }
        else {
            // The old-side callbacks read the adapter's current items live, so this diff must
            // finish before clearItems below replaces them; reversing the order would diff the new
            // list against itself.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return getItemCount();
                }

                @Override
                public int getNewListSize() {
                    return items.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return BaseRvItemViewHolderData.areItemsTheSame((BaseRvItemViewHolderData) getItem(oldItemPosition), items.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return BaseRvItemViewHolderData.areContentsTheSame((BaseRvItemViewHolderData) getItem(oldItemPosition), items.get(newItemPosition));
                }
            });
            clearItems();
            addItems(items);
            // Dispatched after the swap, so the RecyclerView sees the inserts, removals, moves and
            // changes from the diff instead of a full redraw.
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getDataViewType(int position) {
        BaseRvItemViewHolderData data = (BaseRvItemViewHolderData)getItem(position);
        // An item that comes back null falls back to view type 1.
        return data!=null ? data.getViewType() : 1;
    }

    /**
     * Holders get the listener that is current when they are created; setLongClickListener only
     * changes the field, so holders that already exist keep their old listener.
     */
    public BaseRvItemViewHolder createHolder3(ViewGroup parent, int what) {
        BaseRvItemViewHolder viewHolder = createRawHolder(parent , what);
        viewHolder.setListener(listener);
        return viewHolder;
    }

    /**
     * Override point: a subclass can return other holders here and still get the listener wiring
     * from createHolder3.
     */
    public BaseRvItemViewHolder createRawHolder(ViewGroup parent, int what) {
        return DetailViewHolderFactory.createViewHolder(parent, what);
    }

    public void bindHolder(BaseRvItemViewHolder bsHolder, int position) {
        // Any exception thrown while binding is logged and dropped, leaving that row without new data.
        try {
            bsHolder.bind(this, bsHolder, position, (BaseRvItemViewHolderData) getItem(position));
        } catch (Exception e) {
            Log.e("SqkbRvViewHolderAdapter", "bind failed at position " + position, e);
        }
    }

    /**
     * Returns this for chaining; only holders created after this call receive the new listener.
     */
    public SqkbRvViewHolderAdapter setLongClickListener(SqkbItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
