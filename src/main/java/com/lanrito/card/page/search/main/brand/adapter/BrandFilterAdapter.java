/*
 * Shows the list of BrandFilter categories, with one BrandFilterCateViewHolder for each non-null
 * entry and an empty holder for each null entry. bindHolder passes each filter with a flag that is
 * false only for the last data item. PatchProxy may supply a result in place of any of these
 * methods.
 */
package com.lanrito.card.page.search.main.brand.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;
import com.lanrito.card.page.search.main.brand.vh.BrandFilterCateViewHolder;

public class BrandFilterAdapter extends ExRvAdapterMulti<BrandFilter> implements ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15641, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list entry gets view type 0, which falls to the default case in createItemHolder
        // and becomes an empty holder.
        return getItem(position) != null ? 1 : 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15642, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 1:
                return new BrandFilterCateViewHolder(parent);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolder, int position) {
        // The flag is position != getDataCount() - 1: with three filters, positions 0 and 1 pass
        // true and position 2 passes false. Empty holders fail the instanceof test and get nothing
        // bound.
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 15643, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported && (viewHolder instanceof BrandFilterCateViewHolder)) {
            ((BrandFilterCateViewHolder) viewHolder).bindFilter(getItem(position), position != getDataCount() - 1);
        }
    }
}
