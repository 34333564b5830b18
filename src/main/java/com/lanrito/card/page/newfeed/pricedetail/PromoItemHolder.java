/*
 * Shows one promotion row: title, ticket text and description from a NewFeedPromo, plus a buy
 * button and arrow icon when the promotion has somewhere to go. bindPromo stores the promotion on
 * the row view as a tag, and a click on the row is handed on through the inherited click callback.
 * initView must run before bindPromo, because bindPromo writes into the views it looks up.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo;

public class PromoItemHolder extends ViewBasedActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView, ticketView, descView, buyButton;
    private View rightIconView;

    public PromoItemHolder(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void initView(View itemView, Object... payload) {
        if(PatchProxy.proxy(new Object[]{itemView, payload}, this, changeQuickRedirect, false, 12971, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole row is the click target, and this holder handles the click.
        getContentView().setOnClickListener(this);
        titleView = itemView.findViewById(R.id.tvTitle);
        ticketView = itemView.findViewById(R.id.tvTicket);
        descView = itemView.findViewById(R.id.tvDesc);
        buyButton = itemView.findViewById(R.id.tvBuy);
        rightIconView = itemView.findViewById(R.id.imgRightIcon);
    }

    public void bindPromo(NewFeedPromo newFeedPromo) {
        if(PatchProxy.proxy(new Object[]{newFeedPromo}, this, changeQuickRedirect, false, 12972, new Class[]{NewFeedPromo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null promotion leaves the row showing whatever was bound before.
        if (newFeedPromo == null) {
            return;
        }
        // Stores the promotion on the row under tag_obj, so whoever handles the forwarded click
        // can read it back from the view.
        getContentView().setTag(R.id.tag_obj, newFeedPromo);
        titleView.setText(newFeedPromo.getLocalFrontTitle());
        ticketView.setText(newFeedPromo.getTitle());
        descView.setText(newFeedPromo.getDesc());
        // The buy button and icon are hidden only when the link is empty and the promotion is not
        // a track link. Either one alone keeps them visible with the buy text.
        if (StringUtils.isEmpty(newFeedPromo.getLink()) && !newFeedPromo.isTrackLink()) {
            ViewUtils.setGone(buyButton);
            ViewUtils.setGone(rightIconView);
        } else {
            ViewUtils.setVisible(buyButton);
            ViewUtils.setVisible(rightIconView);
            buyButton.setText(newFeedPromo.getBuy_desc());
        }

    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12973, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the clicked view to the inherited click callback, which is where the tagged
        // promotion can be read.
        callbackWidgetViewClickListener(v);
    }
}
