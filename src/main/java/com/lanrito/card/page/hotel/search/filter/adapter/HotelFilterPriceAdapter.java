/*
 * Shows price ranges as tappable tiles whose text comes from PriceFormatter.format and whose
 * background and check icon follow each FilterPrice's selected flag. A tap toggles the tapped
 * range and clears all others, so at most one range stays selected and none is forced. After
 * redrawing, the optional listener is told the range, its new state and its position. The list is
 * kept by reference, so flag changes are visible to the caller.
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
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.display.PriceFormatter;

import java.util.List;

/**
 * 价格筛选通用adapter
 */

public class HotelFilterPriceAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The caller's list; if it is null or empty, getItemCount returns 0 and binding does nothing.
     * A null entry is skipped, so its row keeps whatever it showed before.
     */
    private List<FilterPrice> prices;

    private OnPriceSelectListener selectListener;


    public HotelFilterPriceAdapter(Context context, List<FilterPrice> prices) {
        this.context = context;
        this.prices = prices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9490, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_price_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9491, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exceptions during binding are printed and not rethrown.
        try {
            if (prices != null && prices.size() > 0) {
                ViewHolder viewHolder = (ViewHolder) holder;
                final FilterPrice filterPrice = prices.get(position);
                if (filterPrice != null) {
                    viewHolder.titleText.setText(PriceFormatter.format(filterPrice));

                    // Only flag 0 draws the unselected background and hides the check; any other
                    // value counts as selected.
                    if (filterPrice.getSelected() == 0) {
                        viewHolder.titleText.setBackgroundResource(R.drawable.hotel_search_filter_price_un_select_bg);
                        viewHolder.checkIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setBackgroundResource(R.drawable.hotel_search_filter_price_select_bg);
                        viewHolder.checkIcon.setVisibility(View.VISIBLE);
                    }

                    // The click listener sits on the title view, not the whole row, so only taps
                    // on the title change the selection.
                    viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9493, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Example with flags [0,1,0]: tapping row 0 gives [1,0,0], and tapping
                            // row 0 again gives [0,0,0]. A second tap therefore clears the price
                            // choice, and the listener gets isChecked false.
                            for (int i = 0; i < prices.size(); i++) {
                                if (i == position) {
                                    if (prices.get(position).getSelected() == 0) {
                                        prices.get(position).setSelected(1);
                                    } else {
                                        prices.get(position).setSelected(0);
                                    }
                                } else {
                                    prices.get(i).setSelected(0);
                                }
                            }
                            // Redraws every row because both the old and the new selection can
                            // change; the listener is called afterwards and may be absent.
                            notifyDataSetChanged();
                            if (selectListener != null) {
                                selectListener.onPriceSelected(filterPrice, filterPrice.getSelected() == 1, position);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9492, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return prices != null ? prices.size() : 0;
        }
    }

    public void setSelectListener(OnPriceSelectListener listener) {
        this.selectListener = listener;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView checkIcon;

        /**
         * Finds the tile text and its check icon once per inflated row, so that binding reuses
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_content);
            checkIcon = itemView.findViewById(R.id.iv_filter);

        }
    }

    public interface OnPriceSelectListener {
        /**
         * isChecked is false when the tap cleared the range that was selected.
         */
        void onPriceSelected(FilterPrice price, boolean isChecked, int position);
    }
}
