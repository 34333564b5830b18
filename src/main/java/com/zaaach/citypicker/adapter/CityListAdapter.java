package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.R;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

/**
 * 城市列表：历史访问、热门城市各占一行（网格），其余每个城市一行；按分组字母定位。
 * 点击来源：0 列表，13 热门，14 历史。
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder> {

    public static final int FROM_LIST = 0;
    public static final int FROM_HOT = 13;
    public static final int FROM_HISTORY = 14;

    private static final int VIEW_TYPE_HISTORY = 1;
    private static final int VIEW_TYPE_HOT = 2;
    private static final int VIEW_TYPE_CITY = 3;

    private final Context context;
    private final List<City> data;
    private final List<City> hotData;
    private final List<City> historyData;
    private CityItemListener innerListener;
    private LinearLayoutManager layoutManager;

    public CityListAdapter(Context context, List<City> data, List<City> hotData, List<City> historyData) {
        this.context = context;
        this.data = data;
        this.hotData = hotData;
        this.historyData = historyData;
    }

    public void setInnerListener(CityItemListener listener) {
        this.innerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
    }

    /**
     * 滚动到分组字母（或“热门”“历史”）的第一项；没有该分组时不动
     */
    public void scrollToSection(String index) {
        int position = findSectionPosition(data, index);
        if (position >= 0 && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 列表变化（如移除历史一行）后刷新
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    static int findSectionPosition(List<City> cities, String index) {
        if (cities == null || index == null || index.length() == 0) {
            return -1;
        }
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city != null && city.getSection().startsWith(index)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        City city = data.get(position);
        if (city instanceof HistoryCity) {
            return VIEW_TYPE_HISTORY;
        }
        if (city instanceof HotCity) {
            return VIEW_TYPE_HOT;
        }
        return VIEW_TYPE_CITY;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_CITY) {
            return new DefaultViewHolder(inflater.inflate(R.layout.cp_list_item_default_layout, parent, false));
        }
        return new GridViewHolder(inflater.inflate(R.layout.cp_list_item_grid_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final City city = data.get(position);
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridHolder = (GridViewHolder) holder;
            if (city instanceof HistoryCity) {
                gridHolder.title.setText(R.string.cp_history_cities);
                CityGridHelper.fillGrid(gridHolder.grid, historyData, innerListener, FROM_HISTORY);
            } else {
                gridHolder.title.setText(R.string.cp_hot_cities);
                CityGridHelper.fillGrid(gridHolder.grid, hotData, innerListener, FROM_HOT);
            }
            return;
        }
        final int pos = holder.getAdapterPosition();
        DefaultViewHolder cityHolder = (DefaultViewHolder) holder;
        cityHolder.name.setText(city.getCityName());
        cityHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null) {
                    innerListener.onCityClick(pos, city, FROM_LIST);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        TextView name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    public static class GridViewHolder extends BaseViewHolder {
        TextView title;
        GridLayout grid;

        GridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cp_list_item_grid_title);
            grid = itemView.findViewById(R.id.cp_list_item_grid);
        }
    }
}
