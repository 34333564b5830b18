/*
 * Feeds a mixed list of String section titles and Coupon items into a multi-type RecyclerView
 * adapter. getDataViewType maps each item to a type code, createItemHolder builds the matching
 * holder, and bindHolder hands the item back to it by holder class, so the three must stay in
 * step. The callback stored by setClickListener is read only when a collect holder is created, so
 * it must be set before those rows are built. updateCoupon edits the list in place and then
 * refreshes the whole list.
 */
package com.lanrito.card.page.user.fav.page;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.common.vh.TitleCmViewHolder;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.CouponUserCollectViewHolder;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class UserFavAdapter extends ExRvAdapterMulti<Object>{

    private BaseUserScViewHolder.Callback scListener;

    public void setClickListener(BaseUserScViewHolder.Callback scListener) {
        this.scListener = scListener;
    }

    @Override
    public int getDataViewType(int position) {
        Object object = getItem(position);
        if(object instanceof Coupon){
            if(((Coupon) object).isLocalIsRec()){
                return 3;
            }
            return 2;
        }else if(object instanceof String){
            return 1;
        }
        return 4;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return createTitleViewHolder(parent);
            case 2:
                return new CouponUserCollectViewHolder(parent, scListener, true);
            case 3:
                return new CouponDcCardViewHolder(parent, CateLevelCouponTopicDcCardGridDecoration.itemWidth);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        // Dispatch is by holder class rather than view type; an item of type 4 gets an empty
        // holder and is left unbound.
        if(holder instanceof TitleCmViewHolder){
            ((TitleCmViewHolder) holder).setTitle((String)getItem(position));
        }else if(holder instanceof CouponUserCollectViewHolder){
            ((CouponUserCollectViewHolder) holder).bindCoupon((Coupon)getItem(position));
        }else if(holder instanceof CouponDcCardViewHolder){
            ((CouponDcCardViewHolder) holder).bindCoupon((Coupon)getItem(position));
        }
    }

    private ExRvItemViewHolderBase createTitleViewHolder(ViewGroup parent) {
        TitleCmViewHolder holder      = new TitleCmViewHolder(parent);
        // Title rows get a light grey background, equal 10dp top and bottom margins and an
        // orange-red text color; the drawable background is set after the color.
        int               titleColor  = 0xfff2f2f2;
        int               contentSpan = DensityUtils.dpToPx(parent.getContext(), 10.0F);
        holder.setBackgroundColor(titleColor);
        holder.setBottomMargin(contentSpan);
        holder.setTopMargin(contentSpan);
        holder.setTextColor(0xFFFF4F0C);
        holder.setBackgroundRes(R.drawable.bg_main_discover_coupon_title);
        return holder;
    }


    /**
     * Removes the first non-recommended coupon whose id string matches, then, if sold out, puts
     * the given coupon at index 0, while recommended copies of the same coupon stay. For example,
     * with [title, A, recA] and A sold out, A is removed and re-inserted, giving [A, title, recA].
     */
    public void updateCoupon(Coupon coupon, boolean isSoldOut) {
        if (coupon == null){
            return;
        }
        boolean changed = false;
        for (int i = 0; i < getDataCount(); i++) {
            Object data = getItem(i);
            if (!(data instanceof Coupon)){
                continue;
            }
            if (coupon.getCouponIdStr().equals(((Coupon) data).getCouponIdStr()) && !((Coupon) data)
                    .isLocalIsRec()) {
                removeItem(data);
                changed = true;
                // The loop stops at the first match so that the index is not used against the
                // shortened list.
                break;
            }
        }

        if (isSoldOut) {
            // 放到顶部
            insertItem(0, coupon);
            changed = true;
        }
        // A full refresh is used because both the removal and the insert shift positions; nothing
        // is redrawn when no match was found and the coupon is not sold out.
        if (changed) {
            notifyDataSetChanged();
        }
    }
}
