/*
 * Hosts the coupon collection fragment as a full-screen activity. start packs a collection id and
 * a pingback page into the intent. onCreate reads them back under the same keys and installs a
 * fragment built from them. The three init hooks are left empty; the fragment sets up its own
 * title and list.
 */
package com.lanrito.card.page.coupon.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CouponCollectionAct extends CpFragmentActivity {
    /**
     * Hook for the Robust patch library; while it is null, the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8444, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // nullToEmpty keeps a missing collectionId extra from reaching the fragment as null. The
        // page extra is cast back to PingbackPage and is null when absent.
        setContentFragment(CouponCollectionFra.newInstance(this, StringUtils.nullToEmpty(getIntent().getStringExtra("collectionId")), (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    /**
     * Entry point for opening a collection; the extra keys must stay equal to those read in
     * onCreate.
     */
    public static void start(Activity activity, String collectionId, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, collectionId, pingbackPage}, null, changeQuickRedirect, true, 8445, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        // A null collectionId is stored as given and replaced only when onCreate reads it.
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, CouponCollectionAct.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }
}
