/*
 * Adapter for hotel search result rows. Each position gets a SearchResultViewHolder, which is
 * bound with the item at that position cast to HotelRebate. The generic createItemHolder and
 * bindHolder overrides only delegate to the typed helpers, and methods first let a Robust
 * PatchProxy patch take over when one is installed. A nested DiffUtil callback matches old and new
 * HotelRebate entries by hotel id. For matched rows it builds a Bundle payload of status, platform
 * name and minimum price under the keys declared at the top of the class.
 */
package com.lanrito.card.page.hotel.search.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.page.hotel.search.viewholder.SearchResultViewHolder;

import java.util.List;

public class SearchResultAdapter extends ExRvAdapterBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle keys for the change payload; whatever reads the payload must use these same strings.
     */
    private final String statusKey = "status";
    private final String platformNameKey = "platform_name";
    private final String minPriceKey = "min_price";

    public SearchResultAdapter() {
    }

    /*------  adapter  ------*/
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int position) {
        // If a patch handles this method, its holder is returned as-is and createResultHolder is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 9445, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        return createResultHolder(parent, position);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase baseHolder, int position) {
        if (PatchProxy.proxy(new Object[]{baseHolder, new Integer(position)}, this, changeQuickRedirect, false, 9444, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because createItemHolder only ever produces SearchResultViewHolder; a
        // holder of another type would throw ClassCastException.
        bindResultHolder((SearchResultViewHolder) baseHolder, position);
    }

    /*------  function  ------*/
    public SearchResultViewHolder createResultHolder(ViewGroup parent, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 9441, new Class[]{ViewGroup.class, Integer.TYPE}, SearchResultViewHolder.class);
        if (proxy.isSupported) {
            return (SearchResultViewHolder) proxy.result;
        }
        return new SearchResultViewHolder(parent);
    }

    public void bindResultHolder(SearchResultViewHolder holder, int position) {
        // A null holder is skipped just like a patched call, so no item is read for it.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9442, new Class[]{SearchResultViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || holder == null) {
            return;
        }
        // getItem comes from the base adapter; the cast means the adapter's data must hold only
        // HotelRebate objects.
        HotelRebate item = (HotelRebate) getItem(position);
        holder.bindData(item);
    }

    /**
     * DiffUtil callback over two HotelRebate lists; sizes come from CollectionUtils.size and
     * entries are read through CollectionUtils.get.
     */
    private class HotelMinPriceDiffCallBack extends DiffUtil.Callback {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<HotelRebate> oldList;
        private List<HotelRebate> newList;

        @Override
        public int getOldListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9446, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return CollectionUtils.size(oldList);
        }

        @Override
        public int getNewListSize() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9447, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return CollectionUtils.size(newList);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 9448, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            HotelRebate oldRet = CollectionUtils.get(oldList, oldItemPosition);
            HotelRebate newRet = CollectionUtils.get(newList, newItemPosition);
            if (Log2.isEnabled()) {
                Log.e("diffutill", "areItemsTheSame  oldid =  " + oldRet.getHotelId() + "   newId  =  "
                        + newRet.getHotelId());
            }
            // Rows match only when both entries are non-null and their hotel ids compare equal;
            // e.g. old id 101 and new id 101 match, so DiffUtil then calls areContentsTheSame for
            // that pair.
            return oldRet != null && newRet != null && oldRet.getHotelId() == newRet.getHotelId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 9449, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            HotelRebate oldRet = CollectionUtils.get(oldList, oldItemPosition);
            HotelRebate newRet = CollectionUtils.get(newList, newItemPosition);
            if (Log2.isEnabled()) {
                Log.e("diffutill", "areContentsTheSame  oldMinPrice =  " + oldRet.getMinPrice() + "   newMinPrice  =  "
                        + newRet.getMinPrice());
            }
            if (Log2.isEnabled()) {
                Log.e("diffutill", "areContentsTheSame  >>  oldData  hotelRebate=  "
                        + oldRet.toString() + "   newData   hotelRebate =  " + newRet.toString());
            }
            // False is returned for every pair, so each matched row counts as changed and DiffUtil
            // goes on to ask getChangePayload for it.
            return false;
        }

        /**
         * areItemsTheSame 方法返回 true，areContentsTheSame 方法返回 false,处理后才会调用
         */
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 9450, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }

            // The payload is built from the new list alone; the old entry is not consulted.
            if (newList != null) {
                HotelRebate newRet = newList.get(newItemPosition);
                if (newRet != null) {

                    if (Log2.isEnabled()) {
                        Log.e("diffutill",
                                "getChangePayload   newMinPrice  =  " + newRet.getMinPrice());
                    }

                    // E.g. a new entry with status 1, platform name "A" and min price "199" yields
                    // a Bundle with status=1, platform_name=A and min_price=199. The price stays
                    // the String that getMinPrice returns.
                    Bundle bundle = new Bundle();

                    bundle.putInt(statusKey,
                            newRet.getStatus());
                    bundle.putString(platformNameKey, newRet.getPlatformName());
                    bundle.putString(minPriceKey,
                            newRet.getMinPrice());
                    return bundle;
                }
            }
            // With no new list or a null new entry, the base DiffUtil.Callback result is returned,
            // which is null, so the change is reported without a payload.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
