/*
 * Maps a mixed list of brand detail items onto card view holders for a RecyclerView.
 * getDataViewType picks a view type from each item's class. createItemHolder builds the holder for
 * that type using the current displayMode. bindHolder then hands each holder either an Oper or a
 * Coupon, using resolveCoupon to pull the coupon out of a Topic. Each method first asks
 * PatchProxy, and when its result is supported, that result is returned and the local logic is
 * skipped.
 */
package com.lanrito.card.page.search.main.brand.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.brand.vh.BrandCouponDcCardViewHolder;
import com.lanrito.card.page.search.main.brand.vh.NewStyleBrandDcCardViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

/**
 * Description : 品牌详情页-适配器
 */
public class BrandDetailAdapter extends ExRvAdapterMulti<Object> implements ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This value is passed to each holder's constructor, so it must be set before holders are
     * created; a later change reaches only holders built afterwards.
     */
    private int displayMode;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15637, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Topic items map to the highlighted type 1; Coupon items and CPC coupon ad Opers map to
        // type 3; any other item maps to type 2, which createItemHolder turns into an empty holder.
        Object item = getItem(position);
        if (item instanceof Topic) {
            return 1;
        }
        if (item instanceof Coupon || ((item instanceof Oper) && ((Oper) item).isCpcCouponAd())) {
            return 3;
        }
        return 2;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15638, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        switch (viewType) {
            case 1:
                // Only Topic rows reach this case, so bindHolder later fills this highlighted card
                // with the Topic's coupon through resolveCoupon.
                BrandCouponDcCardViewHolder brandCouponDcCardViewHolder = new BrandCouponDcCardViewHolder(parent, displayMode);
                brandCouponDcCardViewHolder.setHighlighted(true);
                return brandCouponDcCardViewHolder;
            case 3:
                return new NewStyleBrandDcCardViewHolder(parent, displayMode);
            default:
                // Empty holders match neither instanceof test in bindHolder, so nothing is ever
                // bound to them.
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 15639, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Object item = getItem(position);
            // Dispatch is on the holder class rather than the view type. The CPC ad check runs
            // before resolveCoupon because resolveCoupon casts any non-Topic item to Coupon.
            if (viewHolder instanceof BrandCouponDcCardViewHolder) {
                if ((item instanceof Oper) && ((Oper) item).isCpcCouponAd()) {
                    ((BrandCouponDcCardViewHolder) viewHolder).bindOper((Oper) item);
                    return;
                }
                ((BrandCouponDcCardViewHolder) viewHolder).bindCoupon(resolveCoupon(item));
            } else if (viewHolder instanceof NewStyleBrandDcCardViewHolder) {
                // For type 3 the item is either a Coupon or a CPC coupon ad Oper, so the else
                // branch receives a Coupon.
                if ((item instanceof Oper) && ((Oper) item).isCpcCouponAd()) {
                    ((NewStyleBrandDcCardViewHolder) viewHolder).bindOper((Oper) item);
                } else {
                    ((NewStyleBrandDcCardViewHolder) viewHolder).bindCoupon(resolveCoupon(item));
                }
            }
        }
    }

    /**
     * Returns a Topic's embedded coupon info, or otherwise the item itself cast to Coupon. A
     * non-Topic item that is not a Coupon would throw ClassCastException here.
     */
    private Coupon resolveCoupon(Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15640, new Class[]{Object.class}, Coupon.class);
        return result.isSupported ? (Coupon) result.result : item instanceof Topic ? ((Topic) item).getCouponInfo() : (Coupon) item;
    }
}
