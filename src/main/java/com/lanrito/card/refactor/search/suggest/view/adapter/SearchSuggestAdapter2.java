/*
 * Supplies and binds the row holders for search suggestions inside the common list adapter.
 * createViewHolder casts the item type to SuggestDataMark and produces a SearchSuggestViewholder,
 * and onItemBind casts the row data and type to the suggest models and hands them to that holder's
 * bindItem. Every method first calls PatchProxy.proxy with the shared changeQuickRedirect. When
 * the result reports isSupported, the method returns the redirected result and skips its own body.
 */
package com.lanrito.card.refactor.search.suggest.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.adapter.AdapterFactory;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.adapter.ItemType;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.suggest.model.SuggestDataMark;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;
import com.lanrito.card.refactor.search.suggest.view.viewholder.SearchSuggestViewholder;

/**
 * 搜索联想词适配器
 */
public class SearchSuggestAdapter2 extends AdapterFactory {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this class; nothing shown
     * here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchSuggestAdapter2(Activity ctx, CommonListAdapter mAdapter) {
        super(ctx, mAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so view types are not told apart by position here.
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, ItemType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, type}, this, changeQuickRedirect, false, 21336, new Class[]{ViewGroup.class, ItemType.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // Throws ClassCastException when given an ItemType that is not a SuggestDataMark; the mark
        // is passed on, but createSuggestViewHolder does not read it.
        SuggestDataMark dataMark = (SuggestDataMark) type;
        return createSuggestViewHolder(parent, dataMark);
    }

    @Override
    public void onItemBind(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase holder, int itemType, SearchViewHolderData data, ItemType ty) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(itemType), data, ty}, this, changeQuickRedirect, false, 21337, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, SearchViewHolderData.class, ItemType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both casts require rows paired with this factory to carry SuggestItemData and a
        // SuggestDataMark, otherwise ClassCastException is thrown; itemType is forwarded as
        // bindSuggestViewHolder's position argument.
        SuggestItemData itemData = (SuggestItemData) data;
        SuggestDataMark dataMark = (SuggestDataMark) ty;
        bindSuggestViewHolder(adapter, holder, itemType, itemData, dataMark);
    }

    public ExRvItemViewHolderBase createSuggestViewHolder(ViewGroup parent, SuggestDataMark dataMark) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, dataMark}, this, changeQuickRedirect, false, 21334, new Class[]{ViewGroup.class, SuggestDataMark.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        } else {
            return new SearchSuggestViewholder(parent);
        }
    }

    public void bindSuggestViewHolder(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase holder, int position, SuggestItemData data, SuggestDataMark dataMark) {
        // The instanceof test turns binding a holder of any other class into a silent no-op
        // instead of a failed cast.
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data, dataMark}, this, changeQuickRedirect, false, 21335, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, SuggestItemData.class, SuggestDataMark.class}, Void.TYPE).isSupported || !(holder instanceof SearchSuggestViewholder)) {
            return;
        }
        ((SearchSuggestViewholder) holder).bindItem(adapter, holder, position, data, dataMark);
    }
}
