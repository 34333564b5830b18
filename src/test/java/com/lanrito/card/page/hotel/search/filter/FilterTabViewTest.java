package com.lanrito.card.page.hotel.search.filter;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.api.HotelSearchApi;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;
import com.lanrito.card.page.hotel.search.util.SearchJsonBuilder;
import com.lanrito.card.page.hotel.search.widget.FilterWidget;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hotel result page's filter row: the result page's FilterWidget with its three tabs (area,
 * sort, price); a price picked in the price popup reaches the page, which sends it as the list
 * request's "filter".
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTabViewTest {

    private final List<Object[]> changes = new ArrayList<>();

    private static FilterPrice price(String min, String max) {
        FilterPrice p = new FilterPrice();
        p.setMin(min);
        p.setMax(max);
        return p;
    }

    private static FilterSort sort(String name, String type) {
        FilterSort s = new FilterSort();
        s.setName(name);
        s.setType(type);
        return s;
    }

    @Test
    public void aPricePickedInThePopupBecomesTheListRequestsFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterWidget widget = new FilterWidget(activity);
        activity.setContentView(widget.getContentView());
        widget.setListener(new FilterWidget.FilterListener() {
            @Override
            public void onTabSelected(int point) {
            }

            @Override
            public void onFilterChanged(FilterArea area, FilterSort sort, FilterPrice price, int point) {
                changes.add(new Object[]{area, sort, price, point});
            }
        });
        FilterArea area = new FilterArea();
        area.setName("海淀区");
        List<FilterPrice> prices = Arrays.asList(price("0", "150"), price("150", "300"), price("300", "100000"));
        widget.updateFilters(new ArrayList<>(Arrays.asList(area)),
                new ArrayList<>(Arrays.asList(sort("综合排序", "0"), sort("价格最低", "1"))), prices);
        FilterTabView tabs = widget.getContentView().findViewById(R.id.filter_view);
        TextView priceTab = tabs.getChildAt(2).findViewById(R.id.tv_tab_name);
        shadowOf(Looper.getMainLooper()).idle(); // the page lays out before a finger reaches it

        tap(tabs.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the price tab opens its popup", popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_price);
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_content);
        assertEquals("¥150-300", second.getText().toString());

        tap(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a pick closes the popup", popup.isShowing());
        assertEquals(1, changes.size());
        assertEquals(3, changes.get(0)[3]);
        FilterPrice picked = (FilterPrice) changes.get(0)[2];
        assertSame(prices.get(1), picked);
        assertEquals(1, picked.getSelected());
        assertEquals("¥150-300", priceTab.getText().toString());

        // the result page turns the pick into the list request's "filter" param
        List<NameValuePair> request = HotelSearchApi.hotelListRequest(1, 2, null,
                SearchJsonBuilder.toPriceFilterJson(picked), "", "", "", 20, 1).getFormParams();
        assertEquals("{\"price_ranges\":[{\"max\":\"300\",\"min\":\"150\",\"selected\":1}]}", param(request, "filter"));
        assertEquals("1", param(request, "in_time"));
        assertEquals("2", param(request, "out_time"));
        assertNull("an empty sort is left out", param(request, "sort_type"));

        // a sort pick keeps the picked price
        tabs.onSortSelected(sort("价格最低", "1"));
        assertEquals(2, changes.get(1)[3]);
        assertEquals("1", ((FilterSort) changes.get(1)[1]).getType());
        assertSame(picked, changes.get(1)[2]);

        // tapping the picked price again clears the price filter and the tab's label
        tap(tabs.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        View pickedLabel = list.getChildAt(1).findViewById(R.id.tv_content);
        assertEquals("the picked price keeps its line", inWindow(list.getChildAt(0).findViewById(R.id.tv_content))[1], inWindow(pickedLabel)[1]);
        assertBeside("the picked price's mark", pickedLabel, list.getChildAt(1).findViewById(R.id.iv_filter));
        tap(pickedLabel);
        assertNull(changes.get(2)[2]);
        assertEquals(3, changes.get(2)[3]);
        assertEquals(0, prices.get(1).getSelected());
        assertEquals("价格", priceTab.getText().toString());
    }

    private static String param(List<NameValuePair> params, String name) {
        for (NameValuePair p : params) {
            if (p.getName().equals(name)) {
                return p.getValue();
            }
        }
        return null;
    }
}
