/*
 * Adapter over a mixed item list. Coupon items get view type 1 and are drawn by
 * CartSimilarScViewHolder; any other item gets type 0 and an empty holder. bindHolder fills only
 * coupon holders, so non-coupon items render as blank rows.
 */
package com.lanrito.card.page.user.newcart.similar;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CartSimilarAdapter extends ExRvAdapterMulti<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int itemIndex) {
        // A supported redirect result replaces the computed type. Example: the list [Coupon,
        // String] yields types 1 and 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(itemIndex)}, this, changeQuickRedirect, false, 17642, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (getItem(itemIndex) instanceof Coupon) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17643, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        switch (viewType) {
            case 1: return new CartSimilarScViewHolder(parent);
            // Every type other than 1, including 0, gets an empty placeholder holder.
            default: return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17644, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object data = getItem(position);
        // The Coupon cast holds because this holder is created only for type 1, and
        // getDataViewType gives type 1 only to Coupon items.
        if (holder instanceof CartSimilarScViewHolder) {
            ((CartSimilarScViewHolder) holder).bind((Coupon) data);
        }
    }

}
