/*
 * Binds one NewFeedPromo to a row that shows a title, an icon, a description and a buy label, and
 * reports taps on the whole row. bindPromo stores the promo as a tag on the content view. onClick
 * hands that same view to callbackWidgetViewClickListener, so the registered listener can read the
 * promo back from the tag.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo;

/**
 * @describe 优惠
 */

public class NewFeedPromoItemHolder extends ViewBasedActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView buyView;

    public NewFeedPromoItemHolder(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View view, Object... objects) {
        if (PatchProxy.proxy(new Object[]{view, objects}, this, changeQuickRedirect, false, 12982, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        // The click listener sits on the content view rather than on buyView, so a tap anywhere on
        // the row is reported.
        getContentView().setOnClickListener(this);

        titleView = view.findViewById(R.id.tvTitle);

        iconView = view.findViewById(R.id.fivIcon);

        descView = view.findViewById(R.id.tvDesc);

        buyView = view.findViewById(R.id.tvBuy);
    }

    public void bindPromo(NewFeedPromo feedPromo) {
        if (PatchProxy.proxy(new Object[]{feedPromo}, this, changeQuickRedirect, false, 12983, new Class[]{NewFeedPromo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (feedPromo == null) {
            return;
        }

        getContentView().setTag(R.id.tag_obj, feedPromo);

        // NewFeedCouponHolder sets a front title only on the first row of each list; for other
        // rows this shows whatever the model already holds.
        titleView.setText(feedPromo.getLocalFrontTitle());

        iconView.setImageUriByLp(feedPromo.getImg());

        descView.setText(feedPromo.getDesc());

        // The buy label is hidden only when the link is empty and isTrackLink is false; either a
        // link or a track link alone keeps it shown.
        if (StringUtils.isEmpty(feedPromo.getLink()) && !feedPromo.isTrackLink()) {
            ViewUtils.setGone(buyView);
        } else {
            ViewUtils.setVisible(buyView);
            buyView.setText(feedPromo.getBuy_desc());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12984, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        callbackWidgetViewClickListener(v);
    }
}
