/*
 * Shows sort options as rows with a name and a check icon driven by each FilterSort's selected
 * flag. A tap on a row toggles that option and clears the others. It then redraws all rows and, if
 * a listener is set, reports the option, its new state and its position. At most one option stays
 * selected, and it is allowed that none is. The list passed in is used by reference, so the flags
 * changed here belong to the caller.
 */
package com.lanrito.card.page.hotel.search.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;

import java.util.List;

/**
 * 排序筛选通用adapter
 */

public class HotelFilterSortAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The caller's list; if it is null or empty, there are zero rows, and null entries are skipped
     * when binding.
     */
    private List<FilterSort> sorts;

    private OnSortSelectListener selectListener;


    public HotelFilterSortAdapter(Context context, List<FilterSort> sorts) {
        this.context = context;
        this.sorts = sorts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9494, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_sort_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9495, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast and the list lookup run outside any try block, so a failure here propagates out
        // of onBindViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        if (sorts != null && sorts.size() > 0) {
            final FilterSort filterSort = sorts.get(position);
            if (filterSort != null) {
                viewHolder.titleText.setText(filterSort.getName());

                // Only flag 0 counts as unselected; any other value shows the selected text color
                // and the check icon.
                if (filterSort.getSelected() == 0) {
                    viewHolder.titleText.setTextColor(0xFF313134);
                    viewHolder.checkIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText.setTextColor(0xFF449AFF);
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                }

                // The whole row is the tap target, and position is the value captured at this
                // bind, refreshed by the notifyDataSetChanged that follows each tap.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9497, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Example with flags [1,0,0]: tapping row 1 gives [0,1,0], and tapping row
                        // 1 again gives [0,0,0], which leaves no sort chosen and passes isChecked
                        // false.
                        for (int i = 0; i < sorts.size(); i++) {
                            if (i == position) {
                                if (sorts.get(position).getSelected() == 1) {
                                    sorts.get(position).setSelected(0);
                                } else {
                                    sorts.get(position).setSelected(1);
                                }
                            } else {
                                sorts.get(i).setSelected(0);
                            }
                        }
                        // Redraws all rows, since the old and the new selection both may change,
                        // before the listener sees the final flags.
                        notifyDataSetChanged();

                        if (selectListener != null) {
                            selectListener.onSortSelected(filterSort, filterSort.getSelected() == 1, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9496, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return sorts != null ? sorts.size() : 0;
        }
    }

    public void setSelectListener(OnSortSelectListener listener) {
        this.selectListener = listener;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView checkIcon;

        /**
         * Finds the name view and the check icon once per inflated row, so that binding reuses
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_content);
            checkIcon = itemView.findViewById(R.id.iv_selected);

        }
    }

    public interface OnSortSelectListener {
        /**
         * isChecked reflects the option's flag after the tap, so a second tap on the same option
         * reports false.
         */
        void onSortSelected(FilterSort sort, boolean isChecked, int position);
    }
}
