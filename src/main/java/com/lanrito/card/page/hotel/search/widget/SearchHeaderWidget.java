/*
 * Drives the header of the hotel search page, showing the city, the check-in date, the check-out
 * date and the current search word, and turns taps on them or on the back view into
 * SearchBarListener calls. initView looks up the five views and registers this widget as their
 * click listener. The setters only write text into those views, so they must not run before
 * initView. setSuggest also remembers the word, so a tap on it reports back what is shown.
 */
package com.lanrito.card.page.hotel.search.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.ui.ViewBasedActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class SearchHeaderWidget extends ViewBasedActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View backView;
    private TextView cityView;
    private TextView inDateView;
    private TextView outDateView;
    private TextView suggestView;
    private SearchBarListener listener;
    /**
     * Holds the last value passed to setSuggest. It stays null until then, so a tap on the
     * suggestion before any such call reports null.
     */
    private String keyword;

    public SearchHeaderWidget(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    public void initView(View view, Object... objects) {
        // If a Robust patch takes over this method, none of the views below are bound, and the
        // setters would then find them null.
        if (PatchProxy.proxy(new Object[]{view, objects}, this, changeQuickRedirect, false, 9675, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        } else {
            backView = view.findViewById(R.id.viewBack);
            cityView = (TextView) view.findViewById(R.id.tvCity);
            inDateView = (TextView) view.findViewById(R.id.tvInDate);
            outDateView = (TextView) view.findViewById(R.id.tvOutDate);
            suggestView = (TextView) view.findViewById(R.id.tvSearchSug);
            // All five views share this one listener, which onClick splits by view id.
            backView.setOnClickListener(this);
            cityView.setOnClickListener(this);
            inDateView.setOnClickListener(this);
            outDateView.setOnClickListener(this);
            suggestView.setOnClickListener(this);
        }
    }

    public void setCity(String city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 9676, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            cityView.setText(city);
        }
    }

    public void setSuggest(String suggest) {
        if (PatchProxy.proxy(new Object[]{suggest}, this, changeQuickRedirect, false, 9677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            keyword = suggest;
            suggestView.setText(suggest);
        }
    }

    public void setInDate(String indate) {
        if (PatchProxy.proxy(new Object[]{indate}, this, changeQuickRedirect, false, 9678, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            inDateView.setText(indate);
        }
    }

    public void setOutDate(String outdate) {
        if (PatchProxy.proxy(new Object[]{outdate}, this, changeQuickRedirect, false, 9679, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            outDateView.setText(outdate);
        }
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches by view id, and a tap is ignored while no listener is set. Both date views map to
     * the same onDateClick, so the listener cannot tell a check-in tap from a check-out tap.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9680, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else if (v.getId() == R.id.viewBack) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (v.getId() == R.id.tvCity) {
            if (listener != null) {
                listener.onCityClick();
            }
        } else if (v.getId() == R.id.tvInDate) {
            if (listener != null) {
                listener.onDateClick();
            }
        } else if (v.getId() == R.id.tvOutDate) {
            if (listener != null) {
                listener.onDateClick();
            }
        } else if (v.getId() == R.id.tvSearchSug) {
            if (listener != null) {
                listener.onSuggestClick(keyword);
            }
        }
    }

    /**
     * Callbacks for the header taps. onDateClick serves both date fields, and onSuggestClick
     * receives the stored keyword rather than the text view's current content.
     */
    public interface SearchBarListener {

        void onBackClick();

        void onCityClick();

        void onDateClick();

        void onSuggestClick(String keyword);
    }
}
