/*
 * Turns a mixed list of objects into ranking rows. getDataViewType marks each Coupon item as type
 * 1 and anything else as 0. createItemHolder maps type 1 to a CouponDetailRankViewHolder and every
 * other type to an empty holder, and bindHolder fills only the rank holders.
 */
package com.lanrito.card.page.coupon.detail.rank;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 优惠券详情，排行榜
 */
public class CouponDetailRankAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8564, new Class[]{Integer.TYPE}, Integer.TYPE);
        // Example: for items [Coupon, String, Coupon] the types are 1, 0, 1, so the String gets an
        // empty row and the two coupons get rank rows.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getItem(position) instanceof Coupon ? 1 : 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8565, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }
        // Only type 1 has a real row, and any other value, including types no method here
        // produces, falls through to an empty holder.
        switch (viewType) {
            case 1:
                return new CouponDetailRankViewHolder(parent);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8566, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object data = getItem(position);
        // The check is on the holder type rather than the item, so the cast to Coupon holds only
        // while view types come from getDataViewType. Empty holders are left unbound, and the
        // item's position goes to bindData unchanged.
        if (holder instanceof CouponDetailRankViewHolder) {
            ((CouponDetailRankViewHolder) holder).bindData((Coupon) data, position);
        }
    }
}
