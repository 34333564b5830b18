/*
 * Shows a pop-up that lets the user pick one price range from a three-column grid and reports the
 * choice to a filter listener. createContentView inflates the layout, builds the price adapter
 * from the constructor's items and makes a tap on the outside area close the window. bindEvents
 * then hooks the adapter's selection callback, so it relies on priceAdapter having been created
 * first. Each selection passes either the chosen FilterPrice or null to the listener and closes
 * the window.
 */
package com.lanrito.card.page.hotel.search.filter.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.adapter.HotelFilterPriceAdapter;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;

import java.util.List;

public class HotelFilterPricePopupWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in createContentView and read in bindEvents; it stays null until the content view
     * has been built.
     */
    private HotelFilterPriceAdapter priceAdapter;

    public HotelFilterPricePopupWindow(Context context, List<FilterPrice> items, int filterType, FilterSelectListener callback) {
        super(context, items, filterType, callback);
    }

    @Override
    public View createContentView() {
        // When a Robust patch is registered for this method, PatchProxy reports it as supported
        // and the patched view is returned instead of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9519, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_price_popup, null, false);
        RecyclerView rvPrice = contentView.findViewById(R.id.rv_price);
        priceAdapter = new HotelFilterPriceAdapter(getContext(), getItems());

        // Three columns per row, so seven price options lay out as rows of 3, 3 and 1.
        rvPrice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPrice.setAdapter(priceAdapter);

        contentView.findViewById(R.id.vi_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9521, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Guards dismiss so a tap that arrives after the window has closed does nothing.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9520, new Class[0], void.class).isSupported) {
            return;
        }
        priceAdapter.setSelectListener(new HotelFilterPriceAdapter.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(FilterPrice price, boolean isSelected, int position) {
                if (PatchProxy.proxy(new Object[]{price, new Byte(isSelected ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 9522, new Class[]{FilterPrice.class, boolean.class, int.class}, void.class).isSupported) {
                    return;
                }
                // A deselection, or a selection with no price object, clears the price filter by
                // reporting null.
                if (isSelected && price != null) {
                    getCallback().onPriceSelected(price);
                } else {
                    getCallback().onPriceSelected(null);
                }
                // The window closes after every selection event, whether a price was chosen or
                // cleared.
                dismiss();
            }
        });
    }
}
