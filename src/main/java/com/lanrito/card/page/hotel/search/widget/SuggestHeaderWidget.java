/*
 * Supplies a fixed header view for the hotel search suggestions by inflating one layout; it binds
 * no child views and sets no listeners.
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

public class SuggestHeaderWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, data}, this, changeQuickRedirect, false, 9681, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // ignored, and the view gets default layout params from whichever parent it is added
            // to.
            return activity.getLayoutInflater().inflate(R.layout.hotel_search_suggest_header_widget, null);
        }
    }
}
