/*
 * Shows coupons with a single item type: every position maps to view type 0, createItemHolder
 * turns that into a DetailCMRecommendItemViewHolder, and bindHolder passes the coupon at that
 * position to the holder's hasNoAmount.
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

/**
 * 商品详情列表推荐可滑动
 */
public class CouponCMDetailRecommendSlideAdapter extends ExRvAdapterMulti<Coupon> {
    /**
     * Robust patch hook; PatchProxy checks it before each proxied method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getDataViewType(int i) {
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // When a supporting Robust patch supplies the holder, the switch below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13702, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 0:
                return new DetailCMRecommendItemViewHolder(parent);
            default:
                // Reached only if a view type other than 0 arrives, which yields an empty holder.
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13703, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The instanceof check skips the empty fallback holder, which has nothing to bind.
            if (holder instanceof DetailCMRecommendItemViewHolder) {
                ((DetailCMRecommendItemViewHolder) holder).hasNoAmount(getItem(position));
            }
        }
    }
}
