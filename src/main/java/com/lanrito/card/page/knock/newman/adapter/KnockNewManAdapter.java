/*
 * Swaps in its own shop-item holder for view type 6 and leaves every other view type to the base
 * detail adapter. createItemHolder builds that holder and records it in the inherited
 * shopViewHolder field. bindHolder then fills it from the item at the bound position and shows a
 * reduced layout, with coupon text, the recommendation container and the score layout hidden.
 */
package com.lanrito.card.page.knock.newman.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.knock.newman.widget.KNMShopDetailItemViewHolder;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

public class KnockNewManAdapter extends SimpleBaseDetailAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // When a hot patch is registered for this method, its result is returned in place of the
        // whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10603, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }

        // view type 6 is the shop item
        if (viewType == 6) {
            KNMShopDetailItemViewHolder holder = new KNMShopDetailItemViewHolder(parent, listener);
            holder.setListener(listener);
            // Only the most recently created shop holder is kept, so each new view type 6 holder
            // replaces the earlier reference.
            shopViewHolder = holder;
            return holder;
        }
        return super.createItemHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10604, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (holder instanceof KNMShopDetailItemViewHolder) {
            KNMShopDetailItemViewHolder shopHolder = (KNMShopDetailItemViewHolder) holder;
            // The item at this position is cast to DetailShop, so the data list must hold a
            // DetailShop wherever view type 6 appears.
            shopHolder.bindShop((DetailShop) getItem(position));
            // The same holder is also cast to ShopDetailItemViewHolder, which would throw unless
            // KNMShopDetailItemViewHolder is one.
            ShopDetailItemViewHolder newHolder = (ShopDetailItemViewHolder) holder;
            newHolder.hideAllCouponText();
            newHolder.hideRecContainer();
            shopHolder.hideScoreLayout();
        } else super.bindHolder(holder, position);
    }
}
