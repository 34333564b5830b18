/*
 * Shows one named hotel policy as a title and description pair in a RecyclerView item.
 * onBindItemView finds both TextViews before bindPolicy fills them.
 */
package com.lanrito.card.page.hotel.detail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelSimplePolicy;

public class HotelDetailPolicyViewHolder extends ExRvItemViewHolderBase {
    private TextView titleText;
    private TextView descText;
    private int viewType = 0;

    public HotelDetailPolicyViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.hotel_page_hotel_detail_policy_viewholder);
        this.viewType = viewType;
    }


    @Override
    public void onBindItemView(View view) {
        titleText = view.findViewById(R.id.tv_hotel_title);
        descText = view.findViewById(R.id.tv_hotel_desc);
    }

    public void bindPolicy(@Nullable HotelSimplePolicy policy) {
        // A null policy leaves both views as they were. Otherwise the title becomes the name
        // followed by a full-width colon, and the description gets the policy text unchanged.
        if (policy != null) {
            titleText.setText(String.format("%s：", policy.getName()));
            descText.setText(policy.getText());
        }
    }
}
