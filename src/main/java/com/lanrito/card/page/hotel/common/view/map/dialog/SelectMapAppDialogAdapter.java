/*
 * Turns the list of MapAddressIntent items into rows that show each app's name, with a divider
 * under every row except the last. createItemHolder goes through createMapViewHolder to build a
 * ViewHolder on the item layout, and bindHolder goes through bindViewHolder, which fetches the
 * item at the position and tells the holder whether it is the last one. Each holder registers
 * itself as the click listener of its row view.
 */
package com.lanrito.card.page.hotel.common.view.map.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.view.map.bean.MapAddressIntent;

import java.util.List;

/**
 * 选中adapter
 */
public class SelectMapAppDialogAdapter extends ExRvAdapterBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The items are given to the base class; the adapter keeps no list of its own.
     */
    public SelectMapAppDialogAdapter(List<MapAddressIntent> addressIntentList) {
        this.setItems(addressIntentList);
    }

    public ViewHolder createMapViewHolder(ViewGroup p_parentView, int p_viewType) {
        // When a Robust patch supports this method, the patch's result is returned as the holder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p_parentView, new Integer(p_viewType)}, this, changeQuickRedirect, false, 9158, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        // The view type is ignored, so every row uses the same layout.
        return new ViewHolder(p_parentView);
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup p_viewGroup, int p_i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p_viewGroup, new Integer(p_i)}, this, changeQuickRedirect, false, 9161, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        return createMapViewHolder(p_viewGroup, p_i);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase p_viewHolder, int p_position) {
        // Inverted form of the same patch check: the default binding runs only when no patch
        // handles the call.
        if (!PatchProxy.proxy(new Object[]{p_viewHolder, new Integer(p_position)}, this, changeQuickRedirect, false, 9160, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast holds because createItemHolder creates only ViewHolder instances when no
            // patch intervenes.
            bindViewHolder((ViewHolder) p_viewHolder, p_position);
        }
    }

    public final class ViewHolder extends ExRvItemViewHolderBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView; //标题
        private View lineView; //分割线

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.hotel_dialog_map_app_item);
        }

        @Override
        public void onBindItemView(View itemView) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9162, new Class[]{View.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            // Views are looked up once here, so bind only has to set text and divider visibility.
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.tv_title);
            lineView = itemView.findViewById(R.id.view_line);
        }

        public void bind(MapAddressIntent addressIntent, boolean lastItem) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit into PatchProxy's
            // Object array.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{addressIntent, new Byte(lastItem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9163, new Class[]{MapAddressIntent.class, Boolean.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            if (addressIntent == null) {
                // A null item is swapped for an empty one, so the title gets its unset app name
                // instead of a null dereference.
                addressIntent = new MapAddressIntent();
            }
            titleView.setText(addressIntent.getAppName());
            // Only the last row hides its divider, and rows are rebound on reuse, so the else
            // branch has to show the divider again.
            if (lastItem) {
                ViewUtils.setInvisible(lineView);
            }else {
                ViewUtils.setVisible(lineView);
            }
        }

    }
    public void bindViewHolder(ViewHolder p_viewHolder, int p_position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p_viewHolder, new Integer(p_position)}, this, changeQuickRedirect, false, 9159, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The last row is at size - 1: with three items, only position 2 hides its divider, and a
        // single item hides it at position 0.
        p_viewHolder.bind((MapAddressIntent) getItem(p_position), p_position == getItems().size() - 1);
    }
}
