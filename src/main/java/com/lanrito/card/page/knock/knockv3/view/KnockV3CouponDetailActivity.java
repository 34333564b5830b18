/*
 * Hosts a coupon detail fragment in a translucent window. start packs the coupon id, trace id,
 * tag, page and other arguments into an explicit Intent. onCreate calls initFragment, and
 * createFragment reads those values back under the same keys, builds a KnockV3CouponDetailFragment
 * and installs it as the content fragment. The activity registers with the app's activity recorder
 * on create, reports stops to it and unregisters on destroy. release drops the fragment and
 * onRestart rebuilds it if it is gone; back presses close the screen only when the fragment
 * reports no video.
 */
package com.lanrito.card.page.knock.knockv3.view;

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
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class KnockV3CouponDetailActivity extends CpFragmentActivity implements CallbackPool.Releasable {
    /**
     * When a method replacement is registered here, each guarded method's PatchProxy call runs it
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reassigned on every initFragment call; onBackPressed asks it whether it has a video.
     */
    private BaseCouponDetailFra couponFragment;

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10323, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The window format is changed before super.onCreate, ahead of any content the base class
        // attaches.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        initFragment();

        CpApp.getActivityRecorder().register(this);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // The fragment removed by release is rebuilt from the same Intent extras; if a fragment is
        // still present it is kept as is.
        if (getContentFragment() == null) {
            initFragment();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        CpApp.getActivityRecorder().onActivityStopped();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CpApp.getActivityRecorder().unregister(this);
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page extra is cast straight to PingbackPage; an absent extra gives null, which is
        // passed on to createFragment.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");

        couponFragment = createFragment(pingbackPage);

        // couponFragment and the content fragment now refer to the same object, which
        // onBackPressed relies on.
        setContentFragment(couponFragment);
    }

    /**
     * 创建详情页
     */
    public BaseCouponDetailFragment createFragment(PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 10329, new Class[]{PingbackPage.class}, BaseCouponDetailFragment.class);
        if (proxyResult.isSupported) {
            return (BaseCouponDetailFragment) proxyResult.result;
        }
        // Every value comes from the launching Intent under the keys written by start;
        // aliTraceInfo and searchSource are not written there, so a launch through start yields
        // null and 0 for them.
        String couponId = getIntent().getStringExtra("couponId");
        String apiTraceId = getIntent().getStringExtra("apiTraceId");
        String aliTraceInfo = getIntent().getStringExtra("aliTraceInfo");

        String tag = getIntent().getStringExtra("stid");
        String mid = getIntent().getStringExtra("mid");

        // A missing position reads as -1; searchSource, platformType and attributeType default to
        // 0.
        int position = getIntent().getIntExtra("position", -1);

        int searchSource = getIntent().getIntExtra("searchSource", 0);

        String activityType = getIntent().getStringExtra("activity_type");

        String cateIds = getIntent().getStringExtra("cateIds");

        SearchParams searchParams = (SearchParams) getIntent().getSerializableExtra("searchParams");
        String activity_id = getIntent().getStringExtra("activity_id");
        int platformType = getIntent().getIntExtra("platformType", 0);
        int attributeType = getIntent().getIntExtra("attributeType", 0);
        // The result of newInstance is cast to KnockV3CouponDetailFragment, so any other type
        // would throw ClassCastException here.
        KnockV3CouponDetailFragment detailFragment = (KnockV3CouponDetailFragment) KnockV3CouponDetailFragment.newInstance(this, couponId, apiTraceId, aliTraceInfo, tag, mid,
                position, searchSource, activityType, pingbackPage, cateIds, searchParams,activity_id,platformType,attributeType);

        return detailFragment;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onRestart recreates this fragment when getContentFragment() returns null.
        removeContentFragment();

        // Logs only when Log2 is enabled, so the tag strings are not built otherwise.
        if (Log2.isEnabled())
            Log2.logInfo(simpleTag(), simpleTag() + " onActivityTriggerRecycle");
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no fragment, hasVideo stays false and the default back handling runs; when the
        // fragment reports a video, the press is consumed and the activity stays open.
        boolean hasVideo = false;
        if (couponFragment != null) {
            hasVideo = couponFragment.hasVideo();
        }
        if (!hasVideo) {
            super.onBackPressed();
        }
    }

    /**
     * 跳转到详情页
     */
    public static void start(Activity context, String couponId, String apiTraceId, String tag, PingbackPage page, String mid, String activity_type, String jumpUrl, String cateIds, int position, SearchParams searchParams, String activity_id, int platformType,int attributeType) {
        // Static form of the guard: there is no instance, so null is passed as the target.
        if (PatchProxy.proxy(new Object[]{context, couponId, apiTraceId, tag, page, mid, activity_type, jumpUrl, cateIds, position, searchParams, activity_id, new Integer(platformType), new Integer(attributeType)}, null, changeQuickRedirect, true, 10332, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, int.class, SearchParams.class, String.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each key matches the name createFragment reads back; renaming one on only one side makes
        // that value arrive as null or its default.
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", tag);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", activity_type);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("cateIds", cateIds);
        intent.putExtra("position", position);
        intent.putExtra("searchParams", searchParams);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("platformType", platformType);
        intent.putExtra("attributeType",attributeType);
        intent.setClass(context, KnockV3CouponDetailActivity.class);
        context.startActivity(intent);
    }
}
