/*
 * Hosts a feed coupon detail page as a single content fragment. start packs the coupon id, trace
 * ids, feed data and position into intent extras, and onCreate reads them back through
 * createFragment to build and install that fragment. The activity registers with the app-wide
 * callback pool in onCreate and unregisters in onDestroy, and each onStop asks the pool to
 * releaseOldest. Its own release() removes the content fragment, and onRestart rebuilds the
 * fragment when none is present. The base class's title, content and data hooks are left empty,
 * since the page consists of the fragment.
 */
package com.lanrito.card.page.newfeed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class NewFeedCouponDetailActivity extends CpFragmentActivity implements CallbackPool.Releasable {
    private BaseCouponDetailFra contentFragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12700, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The format is set before super.onCreate so the window format is in place before the
        // content is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        initContentFragment(); // 初始化主Fragment
        // Registering makes this activity one of the Releasable entries the pool can pick when
        // releaseOldest is called.
        CpApp.getCallbackPool().register(this);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // If no content fragment is present, as can follow release(), a new one is built from the
        // same intent extras, so returning to the page does not show it empty.
        if (getContentFragment() == null) {
            initContentFragment();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Every stop asks the shared pool to release its oldest entry; which entry that is depends
        // on the pool and need not be this activity.
        CpApp.getCallbackPool().releaseOldest();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception from super.onDestroy or from unregister is caught and dropped, so
        // destruction does not raise an error.
        try {
            super.onDestroy();
            CpApp.getCallbackPool().unregister(this);
        } catch (Exception ex) {

        }
    }

    /**
     * These three hooks do nothing here; all page content comes from the fragment set in
     * initContentFragment.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    private void initContentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getSerializableExtra gives null when the intent has no page extra, and that null is
        // passed on to the fragment as its PingbackPage.
        contentFragment = createFragment((PingbackPage) getIntent().getSerializableExtra("page"));
        setContentFragment(contentFragment);
    }

    public NewFeedCouponDetailFragment createFragment(PingbackPage pingbackPage) {
        // When a patch handles the call, its result is returned in place of a newly built
        // fragment.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 12706, new Class[]{PingbackPage.class}, NewFeedCouponDetailFragment.class);
        if (proxyResult.isSupported) {
            return (NewFeedCouponDetailFragment) proxyResult.result;
        } else {
            // Keys missing from the intent arrive as null strings, position -1 and recType 0. For
            // example, start(from, "c1", ...) stores "c1" under couponId, which is read here as
            // the fragment's coupon id. Note that newInstance takes position before activity_type
            // and recType, while start takes them in another order.
            return NewFeedCouponDetailFragment.newInstance(this,
                    getIntent().getStringExtra("couponId"),
                    getIntent().getStringExtra("apiTraceId"),
                    getIntent().getStringExtra("stid"),
                    getIntent().getStringExtra("mid"),
                    getIntent().getStringExtra("feedId"),
                    getIntent().getIntExtra("position", -1),
                    getIntent().getStringExtra("activity_type"),
                    getIntent().getIntExtra("recType", 0),
                    pingbackPage);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dropping the fragment frees the page content while the activity object remains;
        // onRestart builds a new fragment if the page is shown again.
        removeContentFragment();
        // The isEnabled check avoids building the log string when logging is off.
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), simpleTag() + " onActivityTriggerRecycle");
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * useId is stored under couponId and type under activity_type. These key names must stay in
     * step with the ones createFragment and initContentFragment read, and page is read back with
     * getSerializableExtra.
     */
    public static void start(Activity fromActivity, String useId, String apiTraceId, String stId, PingbackPage page, String mId, String feedId, String type, int recType, int position) {
        if (PatchProxy.proxy(new Object[]{fromActivity, useId, apiTraceId, stId, page, mId, feedId, type, Integer.valueOf(recType), Integer.valueOf(position)}, null, changeQuickRedirect, true, 12709, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("couponId", useId);
        intent.putExtra("stid", stId);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mId);
        intent.putExtra("feedId", feedId);
        intent.putExtra("activity_type", type);
        intent.putExtra("recType", recType);
        intent.putExtra("position", position);
        intent.setClass(fromActivity, NewFeedCouponDetailActivity.class);
        fromActivity.startActivity(intent);
    }

}
