/*
 * Hosts the coupon detail screen. A static launcher packs one coupon's navigation values into
 * intent extras. On creation the activity reads those same keys back to build a
 * NewProductDetailFra as its content fragment, together with an AlertHelper. The activity
 * registers with the app's callback pool. On stop it asks the pool to release its oldest entry,
 * which for this class removes the content fragment, and onRestart rebuilds the fragment from the
 * intent when it is gone. Closing is gated twice: back presses defer to the fragment's video
 * state, and finish() can be held back by the alert helper.
 */
package com.lanrito.card.page.shop.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.rentalor.location.CallbackPool;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.product.newproduct.NewProductDetailFra;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.alert.AlertHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Serves both as a releasable entry in the shared callback pool and as the coupon-info source the
 * AlertHelper queries through getCouponInfo(), since the helper is built with this activity as its
 * provider.
 */
public class CouponDetailAct extends CpFragmentActivity implements CallbackPool.Releasable, AlertHelper.CouponInfoProvider {

    /**
     * Replaced on every setupContentFragment call. It is asked for a toast on restart and for an
     * alert before the activity finishes.
     */
    private AlertHelper detailHelper;

    /**
     * Holds the current content fragment. onBackPressed and getCouponInfo both read it, and both
     * handle it being null.
     */
    private BaseCouponDetailFra couponDetailFra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the window format is fixed before the base class sets up
        // its content.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setupContentFragment();
        // Registered only after the fragment exists, so a release from the pool always has a
        // fragment to remove; onDestroy unregisters it.
        CpApp.getCallbackPool().register(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (detailHelper != null) {
            // Runs on the helper from the earlier setup, before any rebuild below replaces it with
            // a new one.
            detailHelper.showEnableToast();
        }
        // The fragment may have been removed by release() while the activity was stopped. In that
        // case it is rebuilt from the same intent extras, which also creates a fresh helper.
        if (getContentFragment() == null) {
            setupContentFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the pool to release its oldest registered entry. That entry may be another activity
        // or this one; for this class, release() drops the content fragment.
        CpApp.getCallbackPool().releaseOldest();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Unregistration sits after super.onDestroy inside the try, so an exception from super
            // skips it.
            CpApp.getCallbackPool().unregister(this);
        } catch (Exception e) {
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

    private void setupContentFragment() {
        // Every extra read here uses a key written by startWithExtras. Missing ints fall back to
        // 0, except position, which defaults to -1; the boolean peppaDid defaults to false, and
        // missing strings and serializables come back null.
        PingbackPage pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        detailHelper = new AlertHelper(this, pingbackPage, this);
        // The values are passed to newInstance by position, so adding or reordering one means
        // editing this call, the extra keys and startWithExtras together.
        couponDetailFra = NewProductDetailFra.newInstance(this,
                getIntent().getStringExtra("couponId"),
                getIntent().getStringExtra("apiTraceId"),
                getIntent().getStringExtra("aliTraceInfo"),
                getIntent().getStringExtra("stid"),
                getIntent().getStringExtra("fpUrl"),
                (SearchParams) getIntent().getSerializableExtra("searchParams"),
                getIntent().getIntExtra("productType", 0),
                getIntent().getStringExtra("fid"),
                getIntent().getIntExtra("position", -1),
                getIntent().getStringExtra("mid"),
                getIntent().getIntExtra("activityType", 0),
                getIntent().getStringExtra("passThrough"),
                getIntent().getIntExtra("recType", 0),
                getIntent().getIntExtra("searchSource", 0),
                getIntent().getStringExtra("eventId"),
                getIntent().getIntExtra("userHasOrder", 0),
                getIntent().getStringExtra("acId"),
                getIntent().getIntExtra("themeStyle", 0),
                getIntent().getIntExtra("queryRecType", 0),
                getIntent().getBooleanExtra("peppaDid", false),
                getIntent().getIntExtra("source_type", 0),
                getIntent().getStringExtra("leadSearchAmount"),
                getIntent().getIntExtra("platformType", 0),
                getIntent().getIntExtra("anchorIndex", 0),
                pingbackPage
        );
        setContentFragment(couponDetailFra);
    }

    @Override
    public void release() {
        // Called by the callback pool. Only the fragment is dropped and the activity stays;
        // onRestart restores the fragment when the user returns.
        removeContentFragment();
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), simpleTag() + " onActivityTriggerRecycle");
        }
    }

    @Override
    public void onBackPressed() {
        //详情页未处理返回事件时才关闭页面
        if (couponDetailFra != null ? !couponDetailFra.hasVideo() : true) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Finishing goes ahead when there is no helper or tryShowAlert returns false. A true
        // result keeps the activity open, and every finish() call, including one from a back
        // press, passes through this check.
        if (detailHelper == null || !detailHelper.tryShowAlert()) {
            super.finish();
        }
    }

    @Override
    public CouponInfo getCouponInfo() {
        // Returns null until setupContentFragment has run, so the helper must cope with a null
        // result.
        return couponDetailFra == null ? null : couponDetailFra.getCouponInfo();
    }

    /**
     * 详情页跳转, 直接从优惠券信息中提取出导航需要的参数
     */
    public static void startFromCoupon(Activity activity,
                                       Coupon coupon,
                                       SearchParams searchParams,
                                       int position,
                                       String fpUrl, int userHasOrder,
                                       int themeStyle, int queryRecType,
                                       boolean peppaDid,
                                       int platformType,
                                       int anchorIndex,
                                       PingbackPage pingbackPage) {
        // A null coupon launches nothing. eventId and acId are sent as empty strings and
        // source_type as 0. passThrough is serialised to a JSON string, and the result of the
        // search-source check travels as newUserTitleSearchStyle.
        if (coupon != null) {
            startWithExtras(activity,
                    coupon.getCouponIdStr(),
                    coupon.getLocalApiTraceId(),
                    coupon.getAliTraceInfo(),
                    coupon.getStid(),
                    fpUrl,
                    searchParams,
                    coupon.getProductType(),
                    coupon.getFid(),
                    position,
                    coupon.getMid(),
                    coupon.getActivityType(),
                    JSON.toJSONString(coupon.getPassThrough()),
                    coupon.getRecType(),
                    CouponHelper.isFromSearchSource(coupon),
                    coupon.getSearchSource(),
                    "",
                    userHasOrder,
                    "",
                    themeStyle,
                    queryRecType,
                    peppaDid,
                    0,
                    coupon.getLeadSearchAmount(),
                    platformType,
                    anchorIndex,
                    pingbackPage);
        }
    }

    /**
     * Writes one extra per argument under fixed keys. Those keys are the contract with
     * setupContentFragment: renaming one side alone makes the reader silently get its default
     * value.
     */
    private static void startWithExtras(Activity activity,
                                        String couponId, String apiTraceId, String aliTraceInfo,
                                        String stid,
                                        String fpUrl,
                                        SearchParams searchParams,
                                        int productType,
                                        String fid,
                                        int position,
                                        String mid,
                                        int activityType,
                                        String passThrough,
                                        int recType,
                                        boolean newUserTitleSearchStyle,
                                        int searchSource,
                                        String eventId,
                                        int userHasOrder,
                                        String acId, int themeStyle,
                                        int queryRecType,
                                        boolean peppaDid,
                                        int sourceType, String leadSearchAmount,
                                        int platformType,
                                        int anchorIndex,
                                        PingbackPage pingbackPage) {
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("aliTraceInfo", aliTraceInfo);
        intent.putExtra("stid", stid);
        intent.putExtra("searchParams", searchParams);
        intent.putExtra("fpUrl", fpUrl);
        intent.putExtra("fid", fid);
        intent.putExtra("productType", productType);
        // The pingback page is stored under the key page, which setupContentFragment reads back
        // before building the helper.
        intent.putExtra("page", pingbackPage);
        intent.putExtra("position", position);
        intent.putExtra("mid", mid);
        intent.putExtra("activityType", activityType);
        intent.putExtra("passThrough", passThrough);
        intent.putExtra("recType", recType);
        intent.putExtra("newUserTitleSearchStyle", newUserTitleSearchStyle);
        intent.putExtra("searchSource", searchSource);
        intent.putExtra("eventId", eventId);
        intent.putExtra("userHasOrder", userHasOrder);
        intent.putExtra("acId", acId);
        intent.putExtra("themeStyle", themeStyle);
        intent.putExtra("queryRecType", queryRecType);
        intent.putExtra("peppaDid", peppaDid);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("leadSearchAmount", leadSearchAmount);
        intent.putExtra("platformType", platformType);
        intent.putExtra("anchorIndex", anchorIndex);
        intent.setClass(activity, CouponDetailAct.class);
        if (Log2.isEnabled()) {
            // Logs only part of the extras. fpUrl appears under the label couponPicUrl, and
            // searchParams is rendered as JSON.
            Log2.logInfo("CouponDetailAct", "couponId : " + couponId + " apiTraceId : " + apiTraceId +
                    "aliTraceInfo : " + aliTraceInfo + "stid : " + stid + " couponPicUrl : " + fpUrl + " SearchParams : " + JSON.toJSONString(searchParams) +
                    "productType: " + productType + " fid :" + fid + ", position=" + position);
        }

        ActivityUtils.startActivitySafely(activity, intent);
    }

}
