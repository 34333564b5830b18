package com.zaaach.citypicker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.R;

/**
 * 热门、历史城市的网格项（cp_grid_item_layout），由 CityGridHelper 填入 GridLayout
 */
public class GridListAdapter {

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public View cardView;
        public TextView tvName;

        public GridViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cp_grid_item_layout);
            tvName = itemView.findViewById(R.id.cp_gird_item_name);
        }
    }
}
