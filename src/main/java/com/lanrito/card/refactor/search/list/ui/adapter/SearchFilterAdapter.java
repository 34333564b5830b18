/*
 * Creates and binds the view holders for the search filter list, acting as the AdapterFactory for
 * a CommonListAdapter. createViewHolder casts the generic item type to FilterDataMark and builds
 * either a category holder or a price-range holder, passing any other mark to the base factory.
 * onItemBind casts the data to FilterDataMarkManager and hands it to whichever holder type it
 * finds. Both holder kinds receive the request builder and scroll callback held at creation time,
 * so the setters should run before any holder is created. Every method first asks PatchProxy
 * whether a patch takes over.
 */
package com.lanrito.card.refactor.search.list.ui.adapter;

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
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMarkManager;
import com.lanrito.card.refactor.search.list.ui.viewholder.filter.SearchFilterNormalCateViewHolder;
import com.lanrito.card.refactor.search.list.ui.viewholder.filter.SearchFilterPriceRangeViewHolder;
import com.lanrito.card.refactor.search.widget.listener.ScrollListenerCallback;

public class SearchFilterAdapter extends AdapterFactory{
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number, so a
     * patch can replace that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to each holder's constructor. Holders built before setCommonListener keep the value
     * they were given, which may be null.
     */
    private SearchRequestBuilder commonListener;
    private ScrollListenerCallback widgetListener;
    /**
     * Overwritten each time a price-range holder is created, so only the latest one is kept. It
     * stays null until the first is created.
     */
    private SearchFilterPriceRangeViewHolder priceRangeViewHolder;

    @Override
    public ExRvItemViewHolderBase createViewHolder(ViewGroup parent, ItemType itemType) {
        // When isSupported is true a patch handled the call and result.result is its return value.
        // Otherwise the normal body below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, itemType}, this, changeQuickRedirect, false, 21040, new Class[]{ViewGroup.class, ItemType.class}, ExRvItemViewHolderBase.class);
        if(result.isSupported) {
            return (ExRvItemViewHolderBase)result.result;
        } else {
            // itemType must be a FilterDataMark, or the cast throws ClassCastException.
            return this.createFilterViewHolder(parent, (FilterDataMark)itemType);
        }
    }

    @Override
    public void onItemBind(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase viewHolder, int position, SearchViewHolderData dataModel, ItemType mark) {
        if(PatchProxy.proxy(new Object[]{adapter, viewHolder, new Integer(position), dataModel, mark}, this, changeQuickRedirect, false, 21041, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, int.class, SearchViewHolderData.class, ItemType.class}, void.class).isSupported) {
            return;
        } else {
            // The data must be a FilterDataMarkManager and the mark a FilterDataMark for these
            // casts to succeed.
            this.bindFilter(adapter, viewHolder, position, (FilterDataMarkManager)dataModel, (FilterDataMark)mark);
        }
    }

    public SearchFilterAdapter(Activity activity, CommonListAdapter adapter) {
        super(activity, adapter);
    }

    public void setCommonListener(SearchRequestBuilder commonListener) {
        this.commonListener = commonListener;
    }

    public void setWidgetListener(ScrollListenerCallback widgetListener) {
        this.widgetListener = widgetListener;
    }

    /**
     *
     * @return 价格区间ViewHolder，创建前为null
     */
    public SearchFilterPriceRangeViewHolder getPriceRangeViewHolder() {
        return priceRangeViewHolder;
    }

    public ExRvItemViewHolderBase createFilterViewHolder(ViewGroup parent, FilterDataMark viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21038, new Class[]{ViewGroup.class, FilterDataMark.class}, ExRvItemViewHolderBase.class);
        if(result.isSupported) {
            return (ExRvItemViewHolderBase)result.result;
        } else {
            // A null viewType makes this enum switch throw NullPointerException.
            switch (viewType) {
                case VIEW_HOLDER_SEARCH_FILTER_CATE_TYPE:
                    return new SearchFilterNormalCateViewHolder(parent, commonListener, widgetListener);
                case VIEW_HOLDER_SEARCH_FILTER_PRICE_RANGES_TYPE:
                    // The reference is stored before returning so getPriceRangeViewHolder can
                    // expose it later.
                    priceRangeViewHolder = new SearchFilterPriceRangeViewHolder(parent, commonListener, widgetListener);
                    return priceRangeViewHolder;
                default:
                    // Marks other than the two filter types fall back to the base factory's
                    // holders.
                    return super.createViewHolder(parent, viewType);
            }
        }
    }

    /**
     * Dispatches by the holder's runtime class. A holder of any other type is silently left
     * unbound.
     */
    public void bindFilter(CommonListAdapter<FilterDataMarkManager, FilterDataMark> adapter, @NonNull ExRvItemViewHolderBase viewHolder, int position, FilterDataMarkManager filterList, FilterDataMark viewType) {
        if(PatchProxy.proxy(new Object[]{adapter, viewHolder, new Integer(position), filterList, viewType}, this, changeQuickRedirect, false, 21039, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, int.class, FilterDataMarkManager.class, FilterDataMark.class}, void.class).isSupported) {
            return;
        } else if(viewHolder instanceof SearchFilterNormalCateViewHolder) {
            ((SearchFilterNormalCateViewHolder)viewHolder).bind(adapter, viewHolder, position, filterList, viewType);
        } else if(viewHolder instanceof SearchFilterPriceRangeViewHolder) {
            ((SearchFilterPriceRangeViewHolder) viewHolder).bindData(adapter, viewHolder, position, filterList, viewType);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Reports type 0 for every position, whatever the data.
        return 0;
    }
}
