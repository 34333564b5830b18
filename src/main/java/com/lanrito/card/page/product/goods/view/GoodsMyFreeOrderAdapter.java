/*
 * Recycler adapter that shows coupons with a single holder type. createItemHolder always delegates
 * to createCouponViewHolder, and bindHolder casts every holder back to GoodsFreeCouponViewHolder;
 * the cast holds because no other holder type is created here. The item click listener is stored
 * by setClickListener and is pushed into each holder when it binds.
 */
package com.lanrito.card.page.product.goods.view;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.goods.vh.GoodsFreeCouponViewHolder;
import com.lanrito.card.refactor.detailpage.listener.ExItemClickListener;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class GoodsMyFreeOrderAdapter extends ExRvAdapterBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set on a holder at every bind, so a new listener reaches rows as they are rebound; it stays
     * null if setClickListener is never called.
     */
    private ExItemClickListener detailPage;

    public GoodsMyFreeOrderAdapter setClickListener(ExItemClickListener detailPage) {
        this.detailPage = detailPage;
        return this;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14101, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // viewType is passed on, but the holder that gets built does not depend on it.
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14100, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindCouponViewHolder((GoodsFreeCouponViewHolder) holder, position);
    }



    public GoodsFreeCouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14098, new Class[]{ViewGroup.class, Integer.TYPE}, GoodsFreeCouponViewHolder.class);
        if (result.isSupported) {
            return (GoodsFreeCouponViewHolder) result.result;
        }
        return new GoodsFreeCouponViewHolder(parent);
    }

    public void bindCouponViewHolder(GoodsFreeCouponViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14099, new Class[]{GoodsFreeCouponViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each item must be a Coupon: getItem(position) is cast directly, and any other type
        // throws ClassCastException at bind.
        if (holder != null) {
            holder.setListener(detailPage);
            holder.bindData(this, holder, position, (Coupon) getItem(position));
        }
    }
}
