/*
 * Shows recommended coupons in a list where every item uses one of three holder kinds, chosen by
 * the adapter-wide mode rather than by the item. getDataViewType turns the mode into a view type,
 * and createItemHolder builds the matching holder with a width of one third of the screen less
 * 40dp. bindHolder then gives each coupon to whichever holder it receives.
 */
package com.lanrito.card.page.product.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.knock.knockv4.vh.KnockV4SimilarItemViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailRankViewHolder;
import com.lanrito.card.page.product.vh.ProductDetailSimilarViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponCMDetailRecommendAdapter extends ExRvAdapterMulti<Coupon> {
    /**
     * Read by Robust's PatchProxy on each proxied call; when an installed patch supports the call,
     * its result replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1 is the default; 2 and 3 pick the rank and KnockV4 holders, and any other value gives the
     * similar holder.
     */
    private int mode = 1;

    //根据展示模式决定 item 类型
    @Override
    public int getDataViewType(int position) {
        if (mode == 2) {
            return 1;
        }

        if (mode == 3) {
            return 2;
        }

        return 0;
    }


    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13700, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 0:
                // Width example: if 40dp is 120px on a 1080px-wide screen, each item gets (1080 -
                // 120) / 3 = 320px, so three fit across.
                return new ProductDetailSimilarViewHolder(parent, ((ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 40f)) / 3));
            case 1:
                return new ProductDetailRankViewHolder(parent, ((ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 40f)) / 3));
            case 2:
                return new KnockV4SimilarItemViewHolder(parent, ((ScreenConstants.screenWidthPx - DensityUtils.dpToPx(parent.getContext(), 40f)) / 3));
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13701, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the rank holder also receives the position; an empty holder from the default
            // branch is left unbound.
            if (holder instanceof ProductDetailRankViewHolder) {
                ((ProductDetailRankViewHolder) holder).bindCoupon(getItem(position), position);
            } else if (holder instanceof ProductDetailSimilarViewHolder) {
                ((ProductDetailSimilarViewHolder) holder).bindCoupon(getItem(position));
            } else if (holder instanceof KnockV4SimilarItemViewHolder) {
                ((KnockV4SimilarItemViewHolder) holder).bindCoupon(getItem(position));
            }
        }
    }

    /**
     * Only stores the value; nothing here refreshes the list, so holders already created keep
     * their earlier type.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
