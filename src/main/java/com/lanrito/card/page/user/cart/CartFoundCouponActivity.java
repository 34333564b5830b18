/*
 * Hosts the cart coupon-finding screen. startActivity puts the caller's PingbackPage into the
 * intent under "page", and onCreate passes all intent extras as the arguments of a
 * CartFoundCouponFragment, which reads that same key. The three init hooks do nothing here,
 * because the fragment builds the title, data and content itself.
 */
package com.lanrito.card.page.user.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.activity.ExFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 购物车挖优惠券
 *
 */
public class CartFoundCouponActivity extends ExFragmentActivity {
    /**
     * Set by PatchProxy only when a hot patch covers this class; while it is null, every method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The extras bundle goes over as it is, so the "page" key written by startActivity can be
        // read through the fragment's getArgumentSerializable.
        setContentFragment(CartFoundCouponFragment.newInstance(this, getIntent().getExtras()));
    }

    public static void startActivity(Activity activity, PingbackPage pingbackPage) {

        if (PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 16569, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CartFoundCouponActivity.class);
        // This key must match the one CartFoundCouponFragment.initData reads, or the fragment gets
        // no source page.
        intent.putExtra("page", pingbackPage);
        activity.startActivity(intent);
    }
}
