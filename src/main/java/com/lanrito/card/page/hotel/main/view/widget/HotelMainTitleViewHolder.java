/*
 * Row holder for the hotel main list's recommendation heading; it only inflates the
 * hotel_main_recommend_title layout and shows it as is.
 */
package com.lanrito.card.page.hotel.main.view.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

/**
 * 推荐标题holder定制
 */
public class HotelMainTitleViewHolder extends BaseRvItemViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelMainTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.hotel_main_recommend_title);
    }

    /**
     * Does nothing: the heading takes no data from the adapter, so nothing changes per position.
     */
    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {

    }
}
