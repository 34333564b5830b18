package com.lanrito.card.dialog;

import android.app.Activity;

import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.bu.redbag.ImageRedBagDialog;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The coupon guide alert: the alert's picture, which opens the alert's link when tapped.
 */
public class CouponGuideDialog extends ImageRedBagDialog {

    public CouponGuideDialog(Activity activity, Elements elements, PingbackPage pingbackPage) {
        super(activity, elements, pingbackPage);
    }
}
