/*
 * Fills a GridLayout with one inflated card per city, four per row, sizing each card from the
 * screen width and dimension resources. fillGrid clears the grid, then inflates, binds and adds
 * one cell per list entry through bindGridItem. Taps go to a CityItemListener along with the
 * cell's position and a caller-supplied source value.
 */
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
import com.zaaach.citypicker.R;
import com.zaaach.citypicker.model.City;

import java.util.List;

public class CityGridHelper {

    public static void fillGrid(GridLayout gridLayout, List<City> cityList,
                                CityItemListener listener, int from) {
        // An empty list or a missing grid returns before clearing, so cells from an earlier call
        // stay on screen.
        if (CollectionUtils.isEmpty(cityList) || gridLayout == null) {
            return;
        }

        gridLayout.removeAllViews();
        for (int i = 0; i < CollectionUtils.size(cityList); i++) {
            // Inflated without a parent; the card's width and margins are set later in
            // bindGridItem.
            View newView = LayoutInflater.from(gridLayout.getContext()).inflate(R.layout.cp_grid_item_layout, null, false);
            GridListAdapter.GridViewHolder viewHolder = new GridListAdapter.GridViewHolder(newView);
            bindGridItem(viewHolder, cityList, i, listener, from);
            gridLayout.addView(newView);
        }
    }

    private static void bindGridItem(final GridListAdapter.GridViewHolder holder, final List<City> cityList, int position,
                             final CityItemListener listener, final int from) {
        if (CollectionUtils.isEmpty(cityList)) {
            return;
        }

        // A null entry skips binding, but fillGrid still adds the unbound cell.
        final City city = cityList.get(position);
        if (city == null) {
            return;
        }

        Context context = holder.cardView.getContext();
        int mWidth = context.getResources().getDisplayMetrics().widthPixels;
        int otherSpace = context.getResources().getDimensionPixelSize(R.dimen.sqkb_grid_item_other_space);
        int firstSpace = context.getResources().getDimensionPixelSize(R.dimen.sqkb_grid_item_first_space);
        int bottomSpace = context.getResources().getDimensionPixelSize(R.dimen.sqkb_grid_item_bottom_space);
        int paddingSpace = context.getResources().getDimensionPixelSize(R.dimen.sqkb_grid_item_padding_space);

        // Four cards and three gaps share the width left after the first-column margin and both
        // paddings: with 1080 px, first 30, other 20 and padding 15, 1080-30-60-30 = 960, so each
        // card is 240 px; integer division drops any remainder.
        int remainSpace = mWidth - firstSpace - otherSpace * 3 - paddingSpace * 2;
        final int itemWidth = remainSpace / 4;

        LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.createGridParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup.MarginLayoutParams realLayoutParams = new ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Positions 0, 4, 8 and so on start a row and get the first-column margin; the rest get
        // the gap between cards.
        if (position % 4 == 0) {
            layoutParams.setMargins(firstSpace, 0, 0, bottomSpace);

            realLayoutParams.leftMargin = firstSpace;
            realLayoutParams.bottomMargin = bottomSpace;
        } else {
            layoutParams.setMargins(otherSpace, 0, 0, bottomSpace);

            realLayoutParams.leftMargin = otherSpace;
            realLayoutParams.bottomMargin = bottomSpace;
        }


        holder.cardView.setLayoutParams(realLayoutParams);
        holder.tvName.setText(city.getCityName());

        // The click reports the same position, city and source value that were bound here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(position, city, from);
                }
            }
        });
    }
}
