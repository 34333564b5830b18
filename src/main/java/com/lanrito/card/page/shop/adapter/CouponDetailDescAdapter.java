/*
 * Shows a coupon detail page as one mixed list of plain objects, picking a row layout by each
 * item's class. getDataViewType turns an item into a view-type number, createItemHolder builds the
 * matching holder for that number, and bindHolder casts the item back by checking the holder's
 * class. The three methods must agree on the number-to-class pairs, or the casts in bindHolder
 * fail. The click listener is handed over only when a recommendation-list holder is created, so it
 * has to be set before the list first lays out that row.
 */
package com.lanrito.card.page.shop.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.page.shop.vh.CouponDetailImgDescViewHolder;
import com.lanrito.card.page.shop.vh.RecommendCouponListViewHolder;
import com.lanrito.card.page.shop.vh.ShopBabyTitleViewHolder;
import com.lanrito.card.page.shop.vh.ShopRecommendTitleViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

/**
 * 优惠券详情描述适配器
 */

public class CouponDetailDescAdapter extends ExRvAdapterMulti<Object> {
    /**
     * Read only inside createItemHolder for type 5, so replacing it later does not reach holders
     * that were already created.
     */
    private CouponActionListener actionListener;
    /**
     * Overwritten by each new type-5 holder, so it points at the most recently created one.
     */
    private RecommendCouponListViewHolder recommendHolder;
    /**
     * Passed to every coupon card holder when it is created; changing it later does not affect
     * existing holders.
     */
    private int cardType;//参考CouponDcCardViewHolder中cardType类型

    public void setClickListener(CouponActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getDataViewType(int position) {
        Object object = getItem(position);
        // Checks run top to bottom and the first match wins, so the order matters if one item
        // class extends another. Any other object gets type 3, which createItemHolder sends to its
        // default empty holder.
        if (object instanceof CouponDetailTitle) {
            return 1;
        } else if (object instanceof BabyDetailTitle) {
            return 4;
        } else if (object instanceof DescPic) {
            return 0;
        } else if (object instanceof CouponListResult) {
            return 5;
        } else if (object instanceof Coupon) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CouponDetailImgDescViewHolder(parent);
            case 1:
                return new ShopRecommendTitleViewHolder(parent);
            case 2:
                return new CouponDcCardViewHolder(parent, cardType);
            case 4:
                return new ShopBabyTitleViewHolder(parent);
            case 5:
                // The listener is attached here, at creation, and is not attached again in
                // bindHolder.
                RecommendCouponListViewHolder holder = new RecommendCouponListViewHolder(parent);
                holder.setListener(actionListener);
                recommendHolder = holder;
                return holder;
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        // Each cast relies on getDataViewType having paired this item class with this holder. For
        // example, a DescPic gets type 0, which makes a CouponDetailImgDescViewHolder, which lands
        // in the first branch. The empty holder used for type 3 matches no branch, so nothing is
        // bound for it.
        if (holder instanceof CouponDetailImgDescViewHolder) {
            ((CouponDetailImgDescViewHolder) holder).bindPic((DescPic) getItem(position));
        } else if (holder instanceof CouponDcCardViewHolder) {
            ((CouponDcCardViewHolder) holder).hasNoAmount((Coupon) getItem(position));
        } else if (holder instanceof ShopRecommendTitleViewHolder) {
            ((ShopRecommendTitleViewHolder) holder).bindTitle((CouponDetailTitle) getItem(position));
        } else if (holder instanceof ShopBabyTitleViewHolder) {
            ((ShopBabyTitleViewHolder) holder).bindTitle((BabyDetailTitle) getItem(position));
        } else if (holder instanceof RecommendCouponListViewHolder) {
            ((RecommendCouponListViewHolder) holder).bindCoupons((CouponListResult) getItem(position));
        }

    }
}
