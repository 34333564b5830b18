/*
 * Row holder for the hotel main list's error item: it inflates the hotel_main_recommend_error
 * layout, registers the holder as the row's click listener so a tap anywhere on the row reaches
 * it, and binds no data.
 */
package com.lanrito.card.page.hotel.main.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

/**
 * 异常holder定制
 */
public class HotelMainErrorViewHolder extends BaseRvItemViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelMainErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.hotel_main_recommend_error);
    }

    @Override
    public void onBindItemView(View itemView) {
        // When a Robust patch has installed a redirect for this method, the patched code runs
        // instead and this body is skipped.
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9430, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {

    }
}
