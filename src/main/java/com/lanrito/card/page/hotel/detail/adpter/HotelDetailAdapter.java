/*
 * Picks a row layout for each item of a mixed hotel-detail list by the item's runtime class,
 * builds the matching view holder and hands the item to it. getDataViewType turns an item into a
 * small integer code, createItemHolder turns that code into a holder, and bindHolder then casts
 * the item back by checking the holder's class. The three methods have to agree: a holder is only
 * ever built for the item class that produced its code. Items of any other class get code 1 and an
 * empty holder that is never bound.
 */
package com.lanrito.card.page.hotel.detail.adpter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelCheckDatePolicy;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailFeatures;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelSimplePolicy;
import com.lanrito.card.page.hotel.detail.viewholder.HotelDetailCheckDateViewHolder;
import com.lanrito.card.page.hotel.detail.viewholder.HotelDetailDescViewHolder;
import com.lanrito.card.page.hotel.detail.viewholder.HotelDetailFacilitiesViewHolder;
import com.lanrito.card.page.hotel.detail.viewholder.HotelDetailPolicyViewHolder;

/**
 * <p>
 * 描述: 酒店详情Adapter
 * </p>
 */
public class HotelDetailAdapter extends ExRvAdapterMulti<Object> implements ScreenConstants {

    // 传给各ViewHolder的样式
    private int style;

    /**
     * The instanceof chain is tried in order, and the first match sets the code. A String gives 2,
     * HotelCheckDatePolicy gives 3, HotelSimplePolicy gives 4 and HotelDetailFeatures gives 5;
     * null or any other object keeps the default of 1.
     */
    @Override
    public int getDataViewType(int index) {

        Object modeler = getItem(index);
        int viewType = 1;// 1: 未知类型
        if (modeler instanceof String) {
            viewType = 2;// 2：酒店描述，
        } else if (modeler instanceof HotelSimplePolicy) {
            viewType = 4;// 4：酒店政策，
        } else if (modeler instanceof HotelCheckDatePolicy) {
            viewType = 3;// 3：入离日期提醒，
        } else if (modeler instanceof HotelDetailFeatures) {
            viewType = 5;//5：酒店设施
        }
        return viewType;
    }

    /**
     * Codes 2 to 5 each build their own holder and pass it the shared style. Code 1, and any other
     * value, falls through to an empty holder.
     */
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 2: { //2：酒店描述，
                return new HotelDetailDescViewHolder(parent, style);
            }
            case 3: { //3：入离日期提醒，
                return new HotelDetailCheckDateViewHolder(parent, style);
            }
            case 4: { //4：酒店政策，
                return new HotelDetailPolicyViewHolder(parent, style);
            }
            case 5: { //5：酒店设施
                return new HotelDetailFacilitiesViewHolder(parent, style);
            }
            default: {
                return ExRvItemViewHolderEmpty.create(parent);
            }
        }
    }

    /**
     * The item is cast to the type that getDataViewType matched for this holder's code, so the
     * casts hold only while both mappings stay in step. An empty holder matches no branch and is
     * left unbound.
     */
    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int index) {

        Object modeler = getItem(index);
        if (holder instanceof HotelDetailDescViewHolder) {
            ((HotelDetailDescViewHolder) holder).bindDesc((String) modeler);
        } else if (holder instanceof HotelDetailCheckDateViewHolder) {
            ((HotelDetailCheckDateViewHolder) holder).bindCheckDatePolicy((HotelCheckDatePolicy) modeler);
        } else if (holder instanceof HotelDetailPolicyViewHolder) {
            ((HotelDetailPolicyViewHolder) holder).bindPolicy((HotelSimplePolicy) modeler);
        } else if (holder instanceof HotelDetailFacilitiesViewHolder) {
            ((HotelDetailFacilitiesViewHolder) holder).bindFeatures((HotelDetailFeatures) modeler);
        }
    }
}
