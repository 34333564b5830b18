/*
 * Generic RecyclerView adapter over SearchViewHolderData items that hands view types, holder
 * creation and binding to an AdapterFactory, and routes row taps to optional listeners.
 * getDataViewType asks the factory for a type from each item's mark, and createItemHolder maps
 * that type back to an item's mark so the factory can build the holder. bindHolder then registers
 * the adapter as the holder's callbacks, stores the holder on the item and calls the factory's
 * onItemBind. The click callbacks reread the item by position and pass its stored holder and mark
 * to the listener. setAdapterFactory must be called before any holder is created.
 */
package com.lanrito.card.refactor.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.offset.listener.ItemMarker;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonListAdapter<D extends SearchViewHolderData<D, M>, M extends ItemType> extends ExRvAdapterBase<D, ExRvItemViewHolderBase> implements com.rentalor.widget.rv.offset.listener.ItemClickListener, com.rentalor.widget.rv.offset.listener.ItemLongClickListener, ItemMarker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdapterFactory<D, M> factory;
    private ItemClickListener<D, M> clickListener;
    private ItemLongClickListener<D, M> longClickListener;

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19975, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A position with no item yields view type 0 without consulting the factory.
        D item = getItem(position);
        if (item != null) {
            return factory.getTypeOf(item.getDataMark());
        }
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19976, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        if (factory != null) {
            // The view type alone cannot give back the mark, so an item at a position returned by
            // findPositionByType supplies the mark passed to the factory.
            return factory.createViewHolder(parent, getItem(findPositionByType(viewType)).getDataMark());
        } else {
            throw new RuntimeException("实现Adapter工厂");
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19977, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter serves as the holder's click, long-click and marker callback, so taps come
        // back to onExRvItemViewClick and onItemLongClick with the position.
        holder.bindListeners(this, this, this);
        // Storing the holder before onItemBind lets the bind code and later click handlers reach
        // it through getViewHolder.
        getItem(position).setViewHolder(holder);
        factory.onItemBind(this, holder, position, getItem(position), getItem(position).getDataMark());
    }

    public CommonListAdapter<D, M> setAdapterFactory(AdapterFactory<D, M> factory) {
        this.factory = factory;
        return this;
    }

    public CommonListAdapter<D, M> setClickListener(ItemClickListener<D, M> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 19978, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Taps are ignored when no listener is set or the position has no item.
        if (clickListener != null && getItem(position) != null) {
            clickListener.onItemClick(this, getItem(position).getViewHolder(), getItem(position).getDataMark(), view, position, getItem(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 19979, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (longClickListener != null && getItem(position) != null) {
            longClickListener.onItemLongClick(this, getItem(position).getViewHolder(), getItem(position).getDataMark(), view, position, getItem(position));
            // Returning true consumes the long press; false lets it pass on when there is no
            // listener or no item.
            return true;
        }
        return false;
    }
}
