/*
 * Fills a coupon promotion strip with an optional icon and two pieces of text. initView looks up
 * the icon and both text views once from the content view, and bindCouponText later writes a
 * CouponDetailActivityText into them, so initView must run first or those fields are still null.
 * Each method first hands its call to PatchProxy with its own index and returns early when the
 * proxy reports the call as supported.
 */
package com.lanrito.card.page.shop.widget;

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
import com.lanrito.sqkb.component.core.domain.coupon.CouponDetailActivityText;

public class ShopDetailCouponWidget extends ViewBasedActivity {

    /**
     * Shared by both PatchProxy checks in this class; each method passes it along with a distinct
     * index, 16409 or 16410.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView iconView;
    private TextView ordinaryTextView;
    private TextView coreTextView;

    public ShopDetailCouponWidget(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    public void initView(View contentView, Object... params) {
        if (PatchProxy.proxy(new Object[]{contentView, params}, this, changeQuickRedirect, false, 16409, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        iconView = (FrescoImageView) getContentView().findViewById(R.id.aivIcon);
        ordinaryTextView = (TextView) getContentView().findViewById(R.id.tvOrdinaryText);
        coreTextView = (TextView) getContentView().findViewById(R.id.tvCoreText);
    }

    public void bindCouponText(CouponDetailActivityText activityText) {
        if (PatchProxy.proxy(new Object[]{activityText}, this, changeQuickRedirect, false, 16410, new Class[]{CouponDetailActivityText.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument leaves whatever was bound before on screen.
        if (activityText == null) {
            return;
        }
        // An empty or missing icon removes the image view from layout instead of leaving a blank
        // slot; a non-empty one makes it visible again before loading.
        if (!StringUtils.isEmpty(activityText.getIcon())) {
            ViewUtils.setVisible(iconView);
            iconView.setImageUriByLp(activityText.getIcon());
        } else {
            ViewUtils.setGone(iconView);
        }
        coreTextView.setText(activityText.getCoreText());
        ordinaryTextView.setText(activityText.getOrdinaryText());
    }
}
