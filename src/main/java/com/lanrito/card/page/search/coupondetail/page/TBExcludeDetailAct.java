/*
 * Hosts a coupon detail fragment built from intent extras: a coupon, a page URL string, optional
 * search params and a pingback page. The static starters write these under the keys that
 * initFragment reads back. The activity registers with the app's activity recorder in onCreate and
 * unregisters in onDestroy. release removes the fragment, and onRestart rebuilds it if it is gone.
 */
package com.lanrito.card.page.search.coupondetail.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 淘宝优惠券详情页Act
 */
public class TBExcludeDetailAct extends CpFragmentActivity implements CallbackPool.Releasable {

    private TBExcludeDetailFra detailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        CpApp.getActivityRecorder().register(this);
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

    private void initFragment() {
        // coupon, params and page are read with getSerializableExtra and cast, so a missing extra
        // reaches the fragment as null.
        detailFragment = TBExcludeDetailFra.newInstance(this,
                (Coupon) getIntent().getSerializableExtra("coupon"),
                getIntent().getStringExtra("fpUrl"),
                (SearchParams) getIntent().getSerializableExtra("params"),
                (PingbackPage) getIntent().getSerializableExtra("page")
        );
        setContentFragment(detailFragment);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After release has removed the fragment, coming back rebuilds it from the same intent, so
        // the shown coupon does not change.
        if (getContentFragment() == null) {
            initFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stop to the recorder; the registration itself ends only in onDestroy.
        CpApp.getActivityRecorder().onActivityStopped();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CpApp.getActivityRecorder().unregister(this);
    }

    @Override
    public void release() {
        removeContentFragment();
    }

    public static void startDetail(final Activity act, Coupon c, String fpUrl, PingbackPage page) {
        // Convenience form without search params, so the "params" extra is null and initFragment
        // passes null on.
        startDetailWithParams(act, c, null, fpUrl, page);
    }

    /**
     * Writes exactly the four keys initFragment reads; a key renamed here must also be renamed
     * there.
     */
    public static void startDetailWithParams(Activity act, Coupon c, SearchParams params, String fpUrl, PingbackPage page) {
        Intent intent = new Intent();
        intent.putExtra("coupon", c);
        intent.putExtra("page", page);
        intent.putExtra("fpUrl", fpUrl);
        intent.putExtra("params", params);
        intent.setClass(act, TBExcludeDetailAct.class);
        ActivityUtils.startActivitySafely(act, intent);
    }

}
