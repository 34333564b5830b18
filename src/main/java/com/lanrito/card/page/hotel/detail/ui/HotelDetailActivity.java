/*
 * Hosts the hotel detail page as a fragment activity. start packs a hotel id and a PingbackPage
 * into an explicit intent under hotelIdKey and pingbackPageKey, and initFragment reads them back
 * under the same keys to build HotelDetailFragment as the content fragment. onCreate builds the
 * fragment and registers the activity with the app object, onRestart rebuilds the fragment only if
 * none is present, and onStop and onDestroy report the stop to that app object and remove the
 * activity from it. The four lifecycle overrides, initFragment and start each first let an
 * installed patch replace them through the patch proxy.
 */
package com.lanrito.card.page.hotel.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Desc: 酒店详情PAGE
 */
public class HotelDetailActivity extends CpFragmentActivity implements CallbackPool.Releasable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both keys are shared by start and initFragment; changing one side without the other makes
     * the fragment receive null.
     */
    public static String hotelIdKey = "hotelId";
    public static String pingbackPageKey = "pingbackpage";

    /**
     * These template hooks are left empty; the visible content comes from the fragment set in
     * initFragment.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void release() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9289, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Android requires super.onCreate to run before the activity does its own setup, so the
        // fragment is attached only afterwards.
        super.onCreate(savedInstanceState);
        initFragment();
        CpApp.getApp().addActivity(this);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // Rebuilds the fragment only when none is set, so a surviving fragment is not replaced by
        // a second one.
        if (getContentFragment() == null)
            initFragment();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        CpApp.getApp().onActivityStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception from either call is caught. If super.onDestroy throws, removeActivity is
        // skipped.
        try {
            super.onDestroy();
            CpApp.getApp().removeActivity(this);
        } catch (Exception e) {
        }
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If an extra is missing, both getStringExtra and getSerializableExtra return null, and
        // the cast passes that null on to newInstance.
        setContentFragment(HotelDetailFragment.newInstance(this, getIntent().getStringExtra(hotelIdKey), (PingbackPage) getIntent().getSerializableExtra(pingbackPageKey)));
    }

    public static void start(Activity activity, String hotelId, PingbackPage pingbackPage) {
        // Because the method is static, the proxy receives null as its target.
        if (PatchProxy.proxy(new Object[]{activity, hotelId, pingbackPage}, null, changeQuickRedirect, true, 9294, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(hotelIdKey, hotelId);
        intent.putExtra(pingbackPageKey, pingbackPage);
        intent.setClass(activity, HotelDetailActivity.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }
}
