/*
 * Feeds coupon rows to the cart coupon list. Every row gets a CouponUserHistoryViewHolder, and
 * binding casts the item at the position to Coupon and hands it to that holder. createItemHolder
 * and bindHolder are the base adapter's hooks, and they only delegate to the coupon-specific
 * methods. The casts therefore hold only while every item is a Coupon and no other holder type is
 * created.
 */
package com.lanrito.card.page.user.cart;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.vh.CouponUserHistoryViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 购物车挖优惠券
 *
 */

public class CartFoundCouponAdapter extends ExRvAdapterBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16573, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // All rows get the same holder type, whatever viewType is.
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16572, new Class[]{ExRvItemViewHolderBase.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast is safe only because createItemHolder never returns any other holder class.
        bindCouponViewHolder((CouponUserHistoryViewHolder) holder, position);
    }

    public CouponUserHistoryViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16570, new Class[]{ViewGroup.class, int.class}, CouponUserHistoryViewHolder.class);
        if (result.isSupported) {
            return (CouponUserHistoryViewHolder) result.result;
        }
        return new CouponUserHistoryViewHolder(parent);
    }

    public void bindCouponViewHolder(CouponUserHistoryViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16571, new Class[]{CouponUserHistoryViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items come from the list the fragment's convertResult returns, so a non-Coupon item in
        // that list would throw ClassCastException here.
        final Coupon coupon = (Coupon) getItem(position);
        holder.bindCoupon(coupon);
    }
}
