/*
 * Opens the cart screen. start always picks tab 0, while startWithTab puts a tab index and
 * pingback page into an Intent and launches through ActivityUtils.startActivitySafely. onCreate
 * reads both extras back and installs a CpCollectionParentFra as the content fragment. The keys
 * "tabIndex" and "page" must match between startWithTab and initFragment.
 */
package com.lanrito.card.page.user.newcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CpCartAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CpCartAct() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17429, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        this.initFragment();
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage pingbackPage = (PingbackPage) this.getIntent().getSerializableExtra("page");
        // A missing tabIndex extra falls back to 0, and a missing page extra is passed on as null.
        this.setContentFragment(CpCollectionParentFra.newInstance(this, this.getIntent().getIntExtra("tabIndex", 0), pingbackPage));
    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, pingbackPage}, (Object)null, changeQuickRedirect, true, 17431, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Entry used by the product page after a coupon result or a dialog confirm; it always
        // opens tab 0.
        startWithTab(activity, 0, pingbackPage);
    }

    public static void startWithTab(Activity activity, int tabIndex, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, tabIndex, pingbackPage}, (Object)null, changeQuickRedirect, true, 17432, new Class[]{Activity.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, CpCartAct.class);
        // tabIndex is not range-checked here; CpCollectionParentFra receives it exactly as given.
        ActivityUtils.startActivitySafely(activity, intent);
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
