/*
 * Builds the clickable bottom bar of the coupon detail page from R.layout.tb_web_detail_btm_widget
 * and sets its ticket label in bold. Every tap on the bar is passed on through the widget view
 * click listener, which SqkbCouponTbDetailWebFra registers.
 */
package com.lanrito.card.page.TbDetail.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

public class TbDetailBottomWidget extends ActivityContentView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView ticketLabel;

    public TbDetailBottomWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup rootView, Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, rootView, params}, this, changeQuickRedirect, false, 6941, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // When rootView is non-null, inflate attaches the layout to it and returns rootView
        // itself, so the click listener covers the whole container. With a null rootView, inflate
        // returns the layout's own root instead.
        View view = activity.getLayoutInflater().inflate(R.layout.tb_web_detail_btm_widget, rootView);
        view.setOnClickListener(this);
        ticketLabel = (TextView) view.findViewById(R.id.tvTicketLabel);
        ticketLabel.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6942, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the tapped view to the listener registered through setOnWidgetViewClickListener.
        callbackWidgetViewClickListener(v);
    }

}
