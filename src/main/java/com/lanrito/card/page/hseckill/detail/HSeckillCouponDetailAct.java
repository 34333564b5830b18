/*
 * Shows the detail page of one seckill coupon by hosting a single fragment that is rebuilt from
 * Intent extras. The static launch helpers write the extras under fixed keys, and setupFragment
 * reads the same keys back, so key names and value types must stay in step on both sides. A
 * requestCode of -1 starts the page normally; any other value starts it for a result. The activity
 * joins the app's callback pool in onCreate and leaves it in onDestroy, and each onStop asks the
 * pool to release its oldest entry. release drops the content fragment, and onRestart rebuilds it
 * when it is gone.
 */
package com.lanrito.card.page.hseckill.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentalor.location.CallbackPool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class HSeckillCouponDetailAct extends CpFragmentActivity implements CallbackPool.Releasable {
    /**
     * Robust redirect target: each method first offers its call to PatchProxy, and when the result
     * reports isSupported the redirected code has handled it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setupFragment; onBackPressed uses it to let the fragment close its side drawer
     * first.
     */
    private HSeckillCouponDetailFra fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9722, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setupFragment();
        // Registering puts this activity in the shared pool that onStop trims and onDestroy
        // leaves.
        CpApp.getCallbackPool().register(this);
    }

    private void setupFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Missing extras fall back to defaults: position becomes -1, the other int extras 0, and
        // searchParams and page null; for example, launch() always sends platformType 0,
        // attributeType 0 and a null searchParams.
        this.fragment = HSeckillCouponDetailFra.newInstance(this, getIntent().getStringExtra("couponId"), getIntent().getStringExtra("activityType"), getIntent().getStringExtra("stid"), getIntent().getStringExtra("apiTraceId"), getIntent().getStringExtra("eventId"), getIntent().getIntExtra("position", -1), getIntent().getIntExtra("recType", 0), getIntent().getIntExtra("seckillCouponType", 0), getIntent().getIntExtra("platformType", 0), getIntent().getIntExtra("attributeType", 0), getIntent().getSerializableExtra("searchParams"), (PingbackPage) getIntent().getSerializableExtra("page"));
        setContentFragment(this.fragment);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // Rebuild only when there is no content fragment, such as after release removed it while
        // the page was stopped, so an existing fragment is not replaced by a second one.
        if (getContentFragment() == null) {
            setupFragment();
        }
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Every stop of this page trims the shared pool by its oldest registered entry.
        CpApp.getCallbackPool().releaseOldest();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the fragment reports that it dismissed a side drawer; the default
        // back handling runs only when there is no fragment or dismissSideDrawer returns false.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9727, new Class[0], Void.TYPE).isSupported && !(this.fragment != null ? this.fragment.dismissSideDrawer() : false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Leaving the pool means it no longer holds this destroyed activity.
        CpApp.getCallbackPool().unregister(this);
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9729, new Class[0], Void.TYPE).isSupported) {
            removeContentFragment();
        }
    }

    /**
     * Plain start with no result: passes requestCode -1, platformType 0, attributeType 0 and null
     * searchParams to launchForResult.
     */
    public static void launch(Activity activity, String couponId, String activityType, String stid, String apiTraceId, String eventId, int listPosition, int recType, int seckillCouponType, PingbackPage page) {
        if (!PatchProxy.proxy(new Object[]{activity, couponId, activityType, stid, apiTraceId, eventId, new Integer(listPosition), new Integer(recType), new Integer(seckillCouponType), page}, (Object) null, changeQuickRedirect, true, 9731, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            launchForResult(activity, couponId, activityType, stid, apiTraceId, eventId, listPosition, recType, seckillCouponType, page, -1, 0, 0, (SearchParams) null);
        }
    }

    /**
     * Same as launch, under another name.
     */
    public static void start(Activity activity, String couponId, String activityType, String stid, String apiTraceId, String eventId, int listPosition, int recType, int seckillCouponType, PingbackPage page) {
        launch(activity, couponId, activityType, stid, apiTraceId, eventId, listPosition, recType, seckillCouponType, page);
    }

    /**
     * Packs every argument into extras under the keys that setupFragment reads, then starts this
     * activity from the given activity.
     */
    public static void launchForResult(Activity activity, String couponId, String activityType, String stid, String apiTraceId, String eventId, int listPosition, int recType, int seckillCouponType, PingbackPage page, int requestCode, int platformType, int attributeType, SearchParams searchParams) {
        int i = requestCode;
        if (!PatchProxy.proxy(new Object[]{activity, couponId, activityType, stid, apiTraceId, eventId, new Integer(listPosition), new Integer(recType), new Integer(seckillCouponType), page, new Integer(requestCode), new Integer(platformType), new Integer(attributeType), searchParams}, (Object) null, changeQuickRedirect, true, 9732, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra("couponId", couponId);
            intent.putExtra("activityType", activityType);
            intent.putExtra("stid", stid);
            intent.putExtra("apiTraceId", apiTraceId);
            intent.putExtra("eventId", eventId);
            intent.putExtra("position", listPosition);
            intent.putExtra("recType", recType);
            intent.putExtra("seckillCouponType", seckillCouponType);
            intent.putExtra("platformType", platformType);
            intent.putExtra("page", page);
            intent.putExtra("attributeType", attributeType);
            intent.putExtra("searchParams", searchParams);
            intent.setClass(activity, HSeckillCouponDetailAct.class);
            // -1 is the marker for "no result wanted", so it selects startActivity; any other
            // code, including 0, uses startActivityForResult.
            if (i == -1) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, i);
            }
        }
    }

    /**
     * Fills the same extras as launchForResult but starts through the fragment, so on Android the
     * result is delivered to that fragment's onActivityResult; context only supplies the Intent's
     * package for setClass.
     */
    public static void launchFromFragment(Activity context, Fragment fragment, String couponId, String activityType, String stid, String apiTraceId, String eventId, int listPosition, int recType, int seckillCouponType, PingbackPage page, int requestCode, int platformType, int attributeType, SearchParams searchParams) {
        int i = requestCode;
        if (!PatchProxy.proxy(new Object[]{context, fragment, couponId, activityType, stid, apiTraceId, eventId, new Integer(listPosition), new Integer(recType), new Integer(seckillCouponType), page, new Integer(requestCode), new Integer(platformType), new Integer(attributeType), searchParams}, (Object) null, changeQuickRedirect, true, 9733, new Class[]{Activity.class, Fragment.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra("couponId", couponId);
            intent.putExtra("activityType", activityType);
            intent.putExtra("stid", stid);
            intent.putExtra("apiTraceId", apiTraceId);
            intent.putExtra("eventId", eventId);
            intent.putExtra("position", listPosition);
            intent.putExtra("recType", recType);
            intent.putExtra("seckillCouponType", seckillCouponType);
            intent.putExtra("platformType", platformType);
            intent.putExtra("page", page);
            intent.putExtra("attributeType", attributeType);
            intent.putExtra("searchParams", searchParams);
            intent.setClass(context, HSeckillCouponDetailAct.class);
            if (i == -1) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, i);
            }
        }
    }
}
