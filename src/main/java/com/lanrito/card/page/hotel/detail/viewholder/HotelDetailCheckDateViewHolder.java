/*
 * Shows one check-in or check-out time policy as a single line of text in a RecyclerView item.
 * onBindItemView finds the TextView, and bindCheckDatePolicy then fills it, so the view lookup has
 * to happen first.
 */
package com.lanrito.card.page.hotel.detail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelCheckDatePolicy;

public class HotelDetailCheckDateViewHolder extends ExRvItemViewHolderBase {
    private TextView dateText;
    private int viewType = 0;

    public HotelDetailCheckDateViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.hotel_page_hotel_detail_check_date_viewholder);
        this.viewType = viewType;
    }


    @Override
    public void onBindItemView(View view) {
        dateText = view.findViewById(R.id.tv_hotel_check_date);
    }

    public void bindCheckDatePolicy(@Nullable HotelCheckDatePolicy data) {
        if (data != null) {
            String subfix = "";
            // Codes are matched ignoring case, and any other code gets no suffix. Example: code
            // "checkinfrom" with name N and text 14:00 gives N：14:00之后.
            if ("CheckInFrom".equalsIgnoreCase(data.getCode())) {
                subfix = "之后";
            } else if ("CheckOutTo".equalsIgnoreCase(data.getCode())) {
                subfix = "之前";
            }
            dateText.setText(String.format("%s：%s%s", data.getName(), data.getText(), subfix));
        }
    }
}
