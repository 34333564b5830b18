/*
 * Shows a list of FilterArea items as rows, each with a title and a check icon, and keeps their
 * selected flags (0 or 1) in step with taps. setAreas copies the given items into the adapter's
 * own list and sets the mode. onBindViewHolder draws each row from its flag and wires a click
 * listener. That listener rewrites the flag of every item, redraws all rows and reports the tapped
 * item to the listener from setSelectListener. In single-select mode, binding also forces at least
 * one item to be selected and, for each selected row, posts a message with what 2 and the row
 * position to the handler given to the constructor. setSelectListener must be called before any
 * row is tapped, because the click path calls the listener directly.
 */
package com.lanrito.card.page.hotel.search.filter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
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
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈筛选通用adapter
 */

public class HotelAreaChildAdapter extends RecyclerView.Adapter {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns the patched outcome instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The adapter's own list, refilled by setAreas, while the FilterArea objects inside are shared
     * with the caller, so selection flags set here are visible to whoever passed them in.
     */
    private List<FilterArea> areas;

    private HotelAreaChildAdapter.OnChildAreaSelectListener selectListener;

    /**
     * In single-select mode a tap always selects the tapped item, binding keeps at least one item
     * selected, and a selected row notifies the handler instead of showing the check icon.
     */
    private boolean singleSelect;
    /**
     * May be null; then selected rows show the check icon even in single-select mode and no
     * message is posted.
     */
    private Handler handler;


    public HotelAreaChildAdapter(Context context, Handler handler) {
        this.context = context;
        this.areas = new ArrayList<>();
        this.handler = handler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9477, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_area_child_item, parent, false);

        return new HotelAreaChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9478, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception while binding, such as a holder of another type or a position past the end
        // of the list, is printed and not rethrown, leaving the row as far as it got.
        try {
            HotelAreaChildAdapter.ViewHolder viewHolder = (HotelAreaChildAdapter.ViewHolder) holder;
            final FilterArea area = areas.get(position);
            viewHolder.titleText.setText(area.getName());

            // Runs before this row's flag is read, so that when no item is selected, item 0 gets
            // flag 1 and, if this is row 0, is drawn selected in the same pass.
            if (singleSelect) {
                ensureOneSelected();
            }

            if (area.getSelected() == 0) {
                viewHolder.titleText.setTextColor(0xFF313134);
                viewHolder.titleText.setTypeface(Typeface.DEFAULT);
                viewHolder.checkIcon.setVisibility(View.GONE);
            } else {
                viewHolder.titleText.setTextColor(0xFF449AFF);
                viewHolder.titleText.setTypeface(Typeface.DEFAULT_BOLD);
                // Posted on every bind of a selected row, so each notifyDataSetChanged, including
                // the one after a tap, posts what 2 again.
                if (singleSelect && handler != null) {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                    //通知一级区域改变选中状态
                    Message message = new Message();
                    message.obj = position;
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                }
            }

            // position is the value captured at this bind; every tap calls notifyDataSetChanged,
            // which rebinds all rows and refreshes the captured positions.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9483, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // After this loop at most one item is selected in either mode. Example in
                    // multi-select mode with flags [1,0,0]: tapping row 1 gives [0,1,0], and
                    // tapping it again gives [0,0,0], so the listener gets isChecked false. In
                    // single-select mode the same second tap keeps [0,1,0].
                    for (int i = 0; i < areas.size(); i++) {
                        if (i == position) {
                            if (singleSelect) {
                                areas.get(position).setSelected(1);
                            } else {
                                if (areas.get(position).getSelected() == 0) {
                                    areas.get(position).setSelected(1);
                                } else {
                                    areas.get(position).setSelected(0);
                                }
                            }
                        } else {
                            areas.get(i).setSelected(0);
                        }
                    }
                    // Redraws every row because a tap can change two items, the old selection and
                    // the new one; the listener is told only after the flags are final, so
                    // area.getSelected() reflects the tap.
                    notifyDataSetChanged();
                    selectListener.onAreaSelected(area, area.getSelected() == 1, singleSelect, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保至少一个选中
     */
    private void ensureOneSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // hasSelect stays true only when no item has flag 1, and then item 0 is selected.
        // onBindViewHolder calls this only for an existing position, so item 0 is always there.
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


    public void setAreas(List<FilterArea> areas, boolean singleSelect) {
        if (PatchProxy.proxy(new Object[]{areas, new Byte(singleSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9480, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the element references instead of keeping the caller's list, so later adds or
        // removes on that list do not reach this adapter until setAreas is called again.
        this.areas.clear();
        this.areas.addAll(areas);
        this.singleSelect = singleSelect;
        this.notifyDataSetChanged();
    }

    public void clearAreas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // singleSelect keeps its last value; only the rows go away, and getItemCount returns 0.
        this.areas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9482, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return areas.size();
        }
    }

    public void setSelectListener(OnChildAreaSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Finds the title and check views once per inflated row, so that binding reuses them.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_content);
            checkIcon = itemView.findViewById(R.id.iv_child_selected);

        }
    }

    public interface OnChildAreaSelectListener {

        /**
         * isChecked is whether the item's flag is 1 after the tap; it is always true in
         * single-select mode.
         */
        void onAreaSelected(FilterArea area, boolean isChecked, boolean singleSelect, int position);

    }
}
