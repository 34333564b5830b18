/*
 * Shows coupons with one item type: every position is view type 0, which is built as a
 * DetailCMRecommendItemViewHolder, and bindHolder gives that holder the coupon at the position
 * through hasNoAmount.
 */
package com.lanrito.card.page.product.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.vh.DetailCMRecommendItemViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class ShopHorizontalAdapter extends ExRvAdapterMulti<Coupon> {
    /**
     * Robust patch hook, read by each PatchProxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int i) {
        // Every item shares type 0, so holders are recycled freely between positions.
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // A supporting Robust patch returns its own holder and skips the switch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13710, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 0:
                return new DetailCMRecommendItemViewHolder(parent);
            default:
                // Fallback for any other view type; it produces an empty holder.
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13711, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the recommendation item holder is bound; an empty holder has nothing to show.
            if (holder instanceof DetailCMRecommendItemViewHolder) {
                ((DetailCMRecommendItemViewHolder) holder).hasNoAmount(getItem(position));
            }
        }
    }
}
