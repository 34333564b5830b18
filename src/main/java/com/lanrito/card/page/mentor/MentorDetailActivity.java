/*
 * Shows a coupon detail page as one content fragment, built from the intent extras that start
 * writes. onCreate builds the fragment and registers the activity with the app-wide callback pool.
 * onStop asks that pool to release its oldest entry, which can be this page or another one, and
 * release removes this page's content fragment. onRestart rebuilds the fragment when it is gone,
 * and onDestroy takes the activity out of the pool. Back presses reach the default handling only
 * while the fragment reports no video.
 */
package com.lanrito.card.page.mentor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class MentorDetailActivity extends CpFragmentActivity implements CallbackPool.Releasable {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch replaces it, and
     * returns at once when one does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by setupFragment and read by onBackPressed. release does not clear it, so after a
     * release it can still refer to a fragment that is no longer shown.
     */
    private BaseCouponDetailFra detailFragment;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        if (PatchProxy.proxy(new Object[]{saveInstanceState}, this, changeQuickRedirect, false, 12596, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This runs before super.onCreate, so the window format is set before any content fragment
        // is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(saveInstanceState);
        setupFragment();
        // Registering makes this page a candidate for releaseOldest calls made by any page's
        // onStop. It must be paired with the unregister in onDestroy.
        CpApp.getCallbackPool().register(this);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // The fragment may have been released while the page was stopped
        if (getContentFragment() == null) {
            // Builds a fresh fragment from the same intent extras, so the page comes back with the
            // same coupon.
            setupFragment();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Each stop trims the shared pool by one entry. Which page loses its fragment depends on
        // the pool's ordering, not on this activity.
        CpApp.getCallbackPool().releaseOldest();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CpApp.getCallbackPool().unregister(this);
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

    private void setupFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These keys must match the ones start writes. A missing extra arrives as null and is
        // passed to the fragment unchanged.
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        String stid = getIntent().getStringExtra("stid");
        String couponId = getIntent().getStringExtra("couponId");
        detailFragment = MentorDetailFragment.newInstance(this, couponId, page, stid);
        setContentFragment(detailFragment);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeContentFragment();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null fragment counts as having no video, so back still closes the page. While there is
        // video, the press is consumed and the activity stays open.
        boolean hasVideo = detailFragment == null ? false : detailFragment.hasVideo();
        if (!hasVideo) {
            super.onBackPressed();
        }
    }

    /**
     * Entry point that packs the three values under the keys setupFragment reads, then launches
     * through ActivityUtils.startActivitySafely.
     */
    public static void start(Activity activity, String couponId, PingbackPage page, String stid) {
        if (PatchProxy.proxy(new Object[]{activity, couponId, page, stid}, null, changeQuickRedirect, true, 12604, new Class[]{Activity.class, String.class, PingbackPage.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("page", page);
        intent.putExtra("stid", stid);
        intent.setClass(activity, MentorDetailActivity.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }
}
