/*
 * Shows a free-text hotel description in a RecyclerView item: onBindItemView looks up the
 * TextView, and bindDesc writes the text into it.
 */
package com.lanrito.card.page.hotel.detail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;

public class HotelDetailDescViewHolder extends ExRvItemViewHolderBase {
    private TextView descView;
    private int viewType = 0;

    public HotelDetailDescViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.hotel_page_hotel_detail_desc_viewholder);
        this.viewType = viewType;
    }


    @Override
    public void onBindItemView(View view) {
        descView = view.findViewById(R.id.tv_hotel_desc);
    }

    public void bindDesc(String desc) {
        // When StringUtils.isEmpty reports the description empty, the view is left untouched and
        // keeps whatever text it showed before.
        if (!StringUtils.isEmpty(desc)) {
            descView.setText(StringUtils.nullToEmpty(desc));
        }
    }
}
