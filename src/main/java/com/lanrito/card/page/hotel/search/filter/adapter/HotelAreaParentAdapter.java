/*
 * Shows the first-level FilterArea list as a single-choice column: a selected item gets a white
 * background and bold text, and the others get a light grey background. The list passed to the
 * constructor is kept by reference, so flag changes made here land in the caller's objects.
 * Binding first makes sure some item is selected, then posts a message with what 1 and the row
 * position to the handler for each selected row. A tap selects the tapped item, clears the rest,
 * redraws the column and reports the item to the listener. The handler and listener are used
 * directly and must be set before rows are bound or tapped.
 */
package com.lanrito.card.page.hotel.search.filter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;

import java.util.List;

/**
 * 商圈筛选父级adapter
 */

public class HotelAreaParentAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The caller's list, not a copy; it may be null, and then getItemCount returns 0 and no row is
     * bound.
     */
    private List<FilterArea> areas;

    private HotelAreaParentAdapter.OnParentAreaSelectListener selectListener;

    /**
     * Receives a what 1 message, with obj set to the bound position, each time a selected row is
     * bound.
     */
    private Handler handler;

    public HotelAreaParentAdapter(Context context, List<FilterArea> filterAreas, Handler handler) {
        this.context = context;
        this.areas = filterAreas;
        this.handler = handler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9484, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_area_parent_item, parent, false);

        return new HotelAreaParentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9485, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exceptions while binding are printed and not rethrown, so a failed row stays partly
        // drawn.
        try {
            HotelAreaParentAdapter.ViewHolder viewHolder = (HotelAreaParentAdapter.ViewHolder) holder;

            if (areas != null) {
                final FilterArea area = areas.get(position);
                viewHolder.titleText.setText(area.getName());

                // Runs on every bind, before this row's flag is read: if no item is selected, item
                // 0 is flagged, so the column always shows a selection.
                ensureOneSelected();

                if (area.getSelected() == 0) {
                    viewHolder.titleText.setTextColor(0xFF313134);
                    viewHolder.titleText.setBackgroundColor(0xfff5f5f5);
                    viewHolder.titleText.setTypeface(Typeface.DEFAULT);
                } else {
                    viewHolder.titleText.setTextColor(0xFF449AFF);
                    viewHolder.titleText.setBackgroundColor(context.getResources().getColor(R.color.white));
                    viewHolder.titleText.setTypeface(Typeface.DEFAULT_BOLD);

                    // Posted on every bind of a selected row, so each notifyDataSetChanged,
                    // including the one in the click handler and the one in resetSelection, posts
                    // the position again.
                    Message message = new Message();
                    message.obj = position;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9489, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Tapping an already selected row keeps it selected. Example with flags
                        // [0,1,0]: tapping row 2 gives [0,0,1], and tapping row 2 again leaves
                        // [0,0,1].
                        for (int i = 0; i < areas.size(); i++) {
                            if (i == position) {
                                areas.get(position).setSelected(1);
                            } else {
                                areas.get(i).setSelected(0);
                            }
                        }
                        notifyDataSetChanged();

                        selectListener.onAreaSelected(area, area.getSelected() == 1, position);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保至少一个选中
     */
    private void ensureOneSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hasSelect stays true only when no flag is 1, and then item 0 is selected.
        // onBindViewHolder calls this only while at least one row exists, so item 0 is there.
        boolean hasSelect = true;
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getSelected() == 1) {
                hasSelect = false;
                break;
            }
        }
        if (hasSelect) {
            areas.get(0).setSelected(1);
        }
    }

    /**
     * Puts the column back to item 0 selected and all others cleared, then redraws, which posts
     * what 1 for row 0 when that row is bound. It needs a non-null, non-empty list.
     */
    public void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < areas.size(); i++) {
            areas.get(i).setSelected(0);
        }
        areas.get(0).setSelected(1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9488, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return areas != null ? areas.size() : 0;
        }
    }

    public void setSelectListener(OnParentAreaSelectListener listener) {
        this.selectListener = listener;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        /**
         * Finds the title view once per inflated row; the whole row reacts to taps only through
         * this view.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_content);

        }
    }

    public interface OnParentAreaSelectListener {
        /**
         * isChecked is true after every tap, since a tap never clears the tapped item.
         */
        void onAreaSelected(FilterArea area, boolean isChecked, int position);
    }

}
