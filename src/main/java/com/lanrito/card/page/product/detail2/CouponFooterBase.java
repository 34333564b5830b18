/*
 * Abstract base for a footer bar view attached to an activity. Subclasses build the view and fill
 * it from a coupon detail through bindDetail. Their click actions are reported to the shared
 * actionListener.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;

import com.rentalor.ui.ActivityContentView;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.product.bottombar.BottomBarCallback;
import com.lanrito.card.page.shop.bean.CouponDetail;

public abstract class CouponFooterBase extends ActivityContentView implements View.OnClickListener, ScreenConstants {

    /**
     * Null until setActionListener is called, so any use of it needs a null check first.
     */
    protected BottomBarCallback actionListener;

    public CouponFooterBase(Activity activity) {
        super(activity);
    }

    public void setActionListener(BottomBarCallback actionOperListener) {
        this.actionListener = actionOperListener;
    }

    public abstract void bindDetail(DetailHost target, CouponDetail couponDetail);

    /**
     * Returns 0 until the content view has been through a measure pass, so call it after layout.
     */
    public int getContentHeight() {
        return getContentView().getMeasuredHeight();
    }
}
