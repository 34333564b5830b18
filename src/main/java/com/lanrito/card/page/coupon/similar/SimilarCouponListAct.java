/*
 * Shows coupons that are similar to one given coupon. start puts the coupon id and pingback page
 * into the intent. onCreate reads both back and hands them to SimilarCouponListFra.newInstance.
 * The title, content and data hooks are left empty, so the fragment supplies the whole screen.
 */
package com.lanrito.card.page.coupon.similar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.activity.ExFragmentActivity;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SimilarCouponListAct extends ExFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The keys "couponId" and "page" must match those read in onCreate. A null itemId simply
     * travels as a null extra.
     */
    public static void start(Activity context, String itemId, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{context, itemId, page}, null, changeQuickRedirect, true, 8825,
                new Class[]{Activity.class, String.class, PingbackPage.class}, void.class).isSupported) {
            return;
        }
        Intent i = new Intent(context, SimilarCouponListAct.class);
        i.putExtra("couponId", itemId);
        i.putExtra("page", page);
        ActivityUtils.startActivitySafely(context, i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8824,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The page extra is cast from a Serializable. If the extra is missing,
        // getSerializableExtra gives null, and that null is passed on unchanged along with the
        // coupon id.
        setContentFragment(SimilarCouponListFra.newInstance(this, getIntent().getStringExtra("couponId"), (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }
}
