/*
 * Builds list rows from mixed items: CouponRecItem wrappers, bare Coupons and Strings.
 * getDataViewType assigns a code from the item's runtime class, createItemHolder turns that code
 * into a holder that shares the one listener, and bindHolder hands the raw item to the holder.
 * Each method first returns a PatchProxy result when one is marked supported.
 */
package com.lanrito.card.mgr.tbt.picker.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.mgr.tbt.bean.CouponRecItem;
import com.lanrito.card.mgr.tbt.picker.listener.CouponPickListener;
import com.lanrito.card.mgr.tbt.picker.vh.GuessUserFindCouponRecViewHolder;
import com.lanrito.card.mgr.tbt.picker.vh.GuessUserFindCouponSearchMoreViewHolder;
import com.lanrito.card.mgr.tbt.picker.vh.GuessUserFindCouponViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class TbtTitleMatchAdapter extends ExRvAdapterMulti<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same listener instance is handed to every holder, so all row callbacks reach one
     * receiver.
     */
    private CouponPickListener listener;

    public TbtTitleMatchAdapter(CouponPickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataViewType(int listPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(listPosition)}, this, changeQuickRedirect, false, 6370, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Object object = getItem(listPosition);
        // Example: a CouponRecItem gives 1, a Coupon 2 and a String 3; null or any other object
        // gives 0, which createItemHolder turns into an empty holder.
        if (object instanceof CouponRecItem) {
            return 1;
        } else if (object instanceof Coupon) {
            return 2;
        } else if (object instanceof String) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6371, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        if (viewType == 1) {
            return new GuessUserFindCouponRecViewHolder(parent, listener);
        } else if (viewType == 2) {
            return new GuessUserFindCouponViewHolder(parent, listener);
        } else if (viewType == 3) {
            return new GuessUserFindCouponSearchMoreViewHolder(parent, listener);
        } else {
            return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 6372, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The item reaches bindData as a plain Object, so each holder must handle the kind of item
        // its view type was chosen for; holders that are not a BaseProductViewHolder are left
        // unbound.
        if (vh instanceof BaseProductViewHolder) {
            ((BaseProductViewHolder) vh).bindData(getItem(position));
        }
    }
}
