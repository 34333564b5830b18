/*
 * Binds the rows of a detail list. Shop rows are filled from the adapter's item at that position,
 * with their recommendation area hidden. All other holders fall back to the base adapter's
 * binding.
 */
package com.lanrito.card.page.knock.knockv3.adapter;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

public class KnockV3DetailAdapter extends SimpleBaseDetailAdapter {
    /**
     * Hot-patch hook. When a loaded patch reports the call as supported, the method returns at
     * once and the patch's behaviour runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolderBase, int num) {
        if (PatchProxy.proxy(new Object[]{viewHolderBase, new Integer(num)}, this, changeQuickRedirect, false, 10297, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Shop holders return early, so the base binding never runs for them. The item at this
        // position must be a DetailShop, or the cast throws.
        if (viewHolderBase instanceof ShopDetailItemViewHolder) {
            ShopDetailItemViewHolder shopVH = (ShopDetailItemViewHolder) viewHolderBase;
            shopVH.bindShop((DetailShop) getItem(num));
            shopVH.hideRecContainer();
            return;
        }

        super.bindHolder(viewHolderBase, num);
    }
}
