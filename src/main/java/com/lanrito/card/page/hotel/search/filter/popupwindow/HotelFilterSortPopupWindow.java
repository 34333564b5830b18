/*
 * Shows a pop-up with a single-column list of sort options and reports the picked one to a filter
 * listener. createContentView inflates the layout, creates the sort adapter over the constructor's
 * items and makes a tap on the outside area close the window. bindEvents registers the adapter's
 * selection callback, which needs sortAdapter to have been set by createContentView. A selection
 * passes the chosen FilterSort, or null when it is unselected, to the listener and then dismisses
 * the window.
 */
package com.lanrito.card.page.hotel.search.filter.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.adapter.HotelFilterSortAdapter;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;

import java.util.List;

public class HotelFilterSortPopupWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until createContentView runs; bindEvents dereferences it, so calling bindEvents earlier
     * would throw a NullPointerException.
     */
    private HotelFilterSortAdapter sortAdapter;

    public HotelFilterSortPopupWindow(Context context, List<FilterSort> items, int filterType, FilterSelectListener callback) {
        super(context, items, filterType, callback);
    }

    @Override
    public View createContentView() {
        // A registered Robust patch for this method takes over here, and the view it returns is
        // used instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9523, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_sort_popup, null, false);
        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);

        sortAdapter = new HotelFilterSortAdapter(getContext(), getItems());

        // LinearLayoutManager defaults to vertical, so the sort options stack one per row.
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(sortAdapter);

        contentView.findViewById(R.id.vi_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9525, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Only a showing window is dismissed, so stray outside taps after it has closed
                // are ignored.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        return contentView;
    }

    @Override
    public void prepareData() {

    }

    @Override
    public void bindEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9524, new Class[0], void.class).isSupported) {
            return;
        }
        sortAdapter.setSelectListener(new HotelFilterSortAdapter.OnSortSelectListener() {
            @Override
            public void onSortSelected(FilterSort sort, boolean isSelected, int position) {
                if (PatchProxy.proxy(new Object[]{sort, new Byte(isSelected ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 9526, new Class[]{FilterSort.class, boolean.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Sorting is cleared by reporting null when the item was deselected or carries no
                // FilterSort.
                if (isSelected && sort != null) {
                    getCallback().onSortSelected(sort);
                } else {
                    getCallback().onSortSelected(null);
                }
                // The listener gets exactly one call per selection event, and the window closes
                // right after it.
                dismiss();
            }
        });

    }
}
