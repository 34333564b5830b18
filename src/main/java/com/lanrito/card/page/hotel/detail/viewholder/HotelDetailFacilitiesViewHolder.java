/*
 * Lays out a hotel's facility names in rows of three inside a RecyclerView item. onBindItemView
 * finds the title and container views. bindFeatures then clears the container and inflates one row
 * layout for every three facilities shown, writing each name into that row's first, second or
 * third label. The three label fields carry the current row from one loop pass to the next.
 */
package com.lanrito.card.page.hotel.detail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailFeatures;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelFacilities;

import java.util.List;

public class HotelDetailFacilitiesViewHolder extends ExRvItemViewHolderBase {
    /**
     * The last features object bound, compared by reference, so binding the same instance again
     * does nothing.
     */
    private HotelDetailFeatures features;
    private TextView titleText;
    /**
     * Labels of the most recently inflated row, reassigned each time a new row starts.
     */
    private TextView nameLabel1 = null;
    private TextView nameLabel2 = null;
    private TextView nameLabel3 = null;

    private int viewType = 0;
    private LinearLayout facilitiesContainer;

    public HotelDetailFacilitiesViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.hotel_page_hotel_detail_facilities_viewholder);
        this.viewType = viewType;
    }


    @Override
    public void onBindItemView(View view) {
        titleText = view.findViewById(R.id.tv_hotel_title);
        facilitiesContainer = view.findViewById(R.id.ll_hotel_facilites);
    }

    public void bindFeatures(@Nullable HotelDetailFeatures features) {
        // A null features object, an empty facility list, or the same object already bound each
        // skip the whole bind, leaving the previous rows on screen.
        if (features != null && !ListUtils.isEmpty(features.getHotelFacilites()) && this.features != features) {
            titleText.setText("设施服务：");
            this.features = features;
            List<HotelFacilities> facilities = features.getHotelFacilites();
            if (facilitiesContainer != null) {
                facilitiesContainer.removeAllViews();
            }
            // Null entries are skipped and do not count toward the position, so rows are filled
            // only by the facilities that are shown.
            int shown = 0;
            for (int i = 0; i < ListUtils.size(facilities); i++) {
                HotelFacilities facility = facilities.get(i);
                if (facility != null) {
                    // three facilities per row
                    int index = shown++ % 3;
                    if (index == 0) {
                        View childView = ViewUtils.inflateView(getItemView().getContext(), R.layout.hotel_page_hotel_detail_facilities_view);
                        nameLabel1 = childView.findViewById(R.id.tvNameLable1);
                        nameLabel2 = childView.findViewById(R.id.tvNameLable2);
                        nameLabel3 = childView.findViewById(R.id.tvNameLable3);
                        facilitiesContainer.addView(childView);
                        bindFacilityName(facility, nameLabel1);
                    }

                    if (index == 1) {
                        bindFacilityName(facility, nameLabel2);
                    } else if (index == 2) {
                        bindFacilityName(facility, nameLabel3);
                    }
                }
            }
        }
    }

    private void bindFacilityName(HotelFacilities facility, TextView nameLabel) {
        // A null label or facility is ignored, and a null name is shown as empty text through
        // nullToEmpty.
        if (nameLabel != null && facility != null) {
            nameLabel.setText(StringUtils.nullToEmpty(facility.getName()));
        }
    }
}
