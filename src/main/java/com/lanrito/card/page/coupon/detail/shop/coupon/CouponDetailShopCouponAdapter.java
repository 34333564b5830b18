/*
 * Maps a mixed item list to RecyclerView rows. ShopCoupon items become coupon rows, ShopPromotion
 * items become promotion rows and String items become section titles; any other item, including
 * null, gets an empty holder. getDataViewType picks a type number from the item's class,
 * createItemHolder turns that number into a holder, and bindHolder casts the item back by the
 * holder's class, so the three methods must stay in step.
 */
package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.ShopPromotion;
import com.lanrito.card.page.product.bean.ShopCoupon;

public class CouponDetailShopCouponAdapter
        extends ExRvAdapterMulti<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8609, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        Object item = getItem(position);
        if (item instanceof ShopCoupon) {
            return 1;
        } else if (item instanceof ShopPromotion) {
            return 2;
        } else if (item instanceof String) {
            return 3;
        }

        // Null items and unknown classes fall through to 0. createItemHolder has no case for 0, so
        // they get the empty holder.
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8610, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxyResult.isSupported) {
            return (ExRvItemViewHolderBase) proxyResult.result;
        }

        switch (viewType) {
            case 1:
                return new CouponDetailShopCouponVh(parent);
            case 2:
                return new CouponDetailShopPromotion(parent);
            case 3:
                return new CouponDetailShopCouponTitle(parent);
        }

        return ExRvItemViewHolderEmpty.create(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8611, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Each cast holds only because the holder class was chosen from this same position's item
        // type. Adding a row type means updating all three methods. Empty holders match no branch
        // and bind nothing.
        if (holder instanceof CouponDetailShopCouponVh) {
            ((CouponDetailShopCouponVh) holder).bindCoupon((ShopCoupon) getItem(position));
        } else if (holder instanceof CouponDetailShopPromotion) {
            ((CouponDetailShopPromotion) holder).bindPromotion((ShopPromotion) getItem(position));
        } else if (holder instanceof CouponDetailShopCouponTitle) {
            ((CouponDetailShopCouponTitle) holder).bindTitle((String) getItem(position));
        }
    }
}
