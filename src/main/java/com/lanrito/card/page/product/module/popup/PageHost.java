/*
 * Supplies the activity, pingback page, decor view and bottom bar that the popup code needs from
 * the hosting page.
 */
package com.lanrito.card.page.product.module.popup;

import android.app.Activity;

import com.rentalor.view.ExDecorView;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public interface PageHost {

    Activity getActivity2();

    PingbackPage getPingbackPage();

    ExDecorView getExDecorView();

    CouponSideActionBar getBottomBar();

}
