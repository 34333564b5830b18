/*
 * Hosts the filter tab bar of the hotel search results. onCreateView inflates the layout, keeps
 * its FilterTabView and registers this widget as that view's listener. From then on, tab
 * selections and filter changes pass straight to the FilterListener given to setListener.
 * updateFilters rebuilds the tabs from new area, sort and price lists. Events that arrive while no
 * listener is set are dropped, and updateFilters does nothing until onCreateView has run.
 */
package com.lanrito.card.page.hotel.search.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.FilterTabView;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;

import java.util.List;

public class FilterWidget extends ActivityContentView implements FilterTabView.OnFilterSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FilterTabView filterTabView;
    private FilterListener listener;

    public FilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... data) {
        // When the Robust patch proxy reports this call as supported, its view is returned and the
        // inflation below is skipped, leaving filterTabView unset.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, data}, this, changeQuickRedirect, false, 9671, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View contentView = activity.getLayoutInflater().inflate(R.layout.hotel_search_result_filter_widget, null);
            filterTabView = (FilterTabView) contentView.findViewById(R.id.filter_view);
            filterTabView.setOnFilterSelectedListener(this);
            return contentView;
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9672, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    @Override
    public void onFilterChanged(FilterArea area, FilterSort sort, FilterPrice price, int position) {
        if (PatchProxy.proxy(new Object[]{area, sort, price, new Integer(position)}, this, changeQuickRedirect, false, 9673, new Class[]{FilterArea.class, FilterSort.class, FilterPrice.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (listener != null) {
            listener.onFilterChanged(area, sort, price, position);
        }
    }

    public void updateFilters(List<FilterArea> areas, List<FilterSort> sorts, List<FilterPrice> prices) {
        if (PatchProxy.proxy(new Object[]{areas, sorts, prices}, this, changeQuickRedirect, false, 9674, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else if (filterTabView != null) {
            // Clearing first keeps repeated updates from stacking tabs. The tabs are then added in
            // a fixed order, each with an empty title: areas at index 0, sorts at 1 and prices at
            // 2.
            filterTabView.reset();
            filterTabView.addTab("", areas, 0);
            filterTabView.addTab("", sorts, 1);
            filterTabView.addTab("", prices, 2);
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the events forwarded from the FilterTabView; the point argument is the position
     * that view reported, passed on unchanged.
     */
    public interface FilterListener {

        void onTabSelected(int point);

        void onFilterChanged(FilterArea area, FilterSort sort, FilterPrice price, int point);
    }
}
