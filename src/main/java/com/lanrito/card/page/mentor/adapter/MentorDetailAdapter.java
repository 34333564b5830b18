/*
 * Turns a mixed list of section titles and coupons into recycler rows. getDataViewType picks a
 * type code from each item's runtime class, createItemHolder builds the matching holder, and
 * bindHolder fills only coupon rows, so title and empty rows get no item data here.
 */
package com.lanrito.card.page.mentor.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.lanrito.card.page.mentor.vh.MentorCouponViewHolder;
import com.lanrito.card.page.mentor.vh.MentorListTitleViewHolder;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class MentorDetailAdapter extends ExRvAdapterMulti<Object> {
    // View types: 1 = title, 2 = coupon, 3 = empty
    @Override
    public int getDataViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CouponDetailTitle) {
            return 1;
        }
        if (item instanceof Coupon) {
            return 2;
        }
        // Any other object, including a null item (instanceof is false for null), falls through to
        // the empty row.
        return 3;
    }


    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new MentorCouponViewHolder(parent);
            case 1:
                return new MentorListTitleViewHolder(parent);
            // Covers type 3 and any code not listed above.
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        // The cast is sound only while getDataViewType gives a coupon holder's type solely to
        // Coupon items.
        if (holder instanceof MentorCouponViewHolder) {
            ((MentorCouponViewHolder) holder).bind((Coupon) getItem(position));
        }
    }

}
