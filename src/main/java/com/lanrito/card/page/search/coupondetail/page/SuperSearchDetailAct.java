/*
 * Hosts the item detail screen as one fragment inside an activity, built from intent extras. The
 * static startDetail and startCouponDetail both funnel into launch, which writes each argument
 * under a named key. initFragment reads those same keys back and passes them to
 * NewestSuperSearchDetailFra.newInstance, so the keys must match on both sides. The activity also
 * creates an AlertHelper that can veto finish, and it gives that helper the fragment's CouponInfo.
 * It registers with the app's activity recorder in onCreate and unregisters in onDestroy.
 */
package com.lanrito.card.page.search.coupondetail.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.rentalor.location.CallbackPool;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.product.BaseSuperSearchDetailFra;
import com.lanrito.card.page.product.newproduct.NewestSuperSearchDetailFra;
import com.lanrito.card.page.shop.alert.AlertHelper;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @description 商品详情承载容器
 */
public class SuperSearchDetailAct extends CpFragmentActivity implements CallbackPool.Releasable, AlertHelper.CouponInfoProvider {

    /**
     * Set by initFragment and null before that; every reader here checks it for null.
     */
    private BaseSuperSearchDetailFra detailFragment;
    /**
     * Created in initFragment next to the fragment, with this activity as its CouponInfoProvider.
     * It is replaced whenever the fragment is rebuilt.
     */
    private AlertHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFragment runs after super.onCreate, and the recorder registration made next is
        // undone in onDestroy.
        super.onCreate(savedInstanceState);
        initFragment();
        CpApp.getActivityRecorder().register(this);
    }

    /**
     * This hook and the next two are left empty because the screen's content comes from the
     * fragment set in initFragment.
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

    @Override
    public void onRestart() {
        // On return to the activity the helper may show its toast. If the content fragment is
        // gone, for example after release, both the fragment and the helper are rebuilt from the
        // unchanged intent.
        super.onRestart();
        if (presenter != null) {
            presenter.showEnableToast();
        }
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
        // Tells the recorder this activity stopped; registration itself stays until onDestroy.
        CpApp.getActivityRecorder().onActivityStopped();
    }

    @Override
    public void onDestroy() {
        // Any exception from super.onDestroy or from unregistering is swallowed. If
        // super.onDestroy throws, the unregister call is not reached.
        try {
            super.onDestroy();
            CpApp.getActivityRecorder().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void release() {
        // Called through CallbackPool.Releasable to drop the content fragment. onRestart builds a
        // new one if getContentFragment then returns null.
        removeContentFragment();
    }

    @Override
    public void onBackPressed() {
        // Back reaches the system only when there is no fragment or isCouponValid returns false.
        // While it returns true, the press is consumed here with no further action.
        if (detailFragment == null || !detailFragment.isCouponValid()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every finish goes through the alert helper first. If tryShowAlert returns true the
        // activity stays open; otherwise, or with no helper, it finishes normally.
        if (presenter == null || !presenter.tryShowAlert()) {
            super.finish();
        }
    }

    @Override
    public CouponInfo getCouponInfo() {
        // Gives AlertHelper the current fragment's coupon info, or null before initFragment has
        // run.
        return detailFragment == null ? null : detailFragment.getCouponInfo();
    }

    private void initFragment() {
        // The same page object goes to both AlertHelper and the fragment.
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        presenter = new AlertHelper(this, page, this);
        // Argument order must match newInstance's parameter list. Missing extras fall back to null
        // for strings and serializables, false for booleans, -1 for position and 0 for the other
        // ints. "platformType" and "anchorIndex" hold the display pattern and navigation position
        // written by launch.
        detailFragment = NewestSuperSearchDetailFra.newInstance(this,
                getIntent().getStringExtra("itemId"),
                getIntent().getStringExtra("apiTraceId"),
                getIntent().getStringExtra("aliTraceInfo"),
                getIntent().getStringExtra("stid"),
                getIntent().getStringExtra("fpUrl"),
                getIntent().getBooleanExtra("isSubisdy", false),
                (SearchParams) getIntent().getSerializableExtra("searchParams"),
                getIntent().getStringExtra("fid"),
                getIntent().getStringExtra("trackUrl"),
                getIntent().getStringExtra("ticketUrl"),
                getIntent().getIntExtra("productType", 0),
                getIntent().getIntExtra("position", -1),
                getIntent().getStringExtra("mid"),
                getIntent().getIntExtra("activityType", 0),
                getIntent().getStringExtra("passThrough"),
                getIntent().getIntExtra("recType", 0),
                getIntent().getIntExtra("search_source", 0),
                getIntent().getBooleanExtra("newUserTitleSearchStyle", false),
                getIntent().getIntExtra("userHasOrder", 0),
                getIntent().getIntExtra("themeStyle", 0),
                getIntent().getIntExtra("queryRecType", 0),
                getIntent().getBooleanExtra("peppaDid", false),
                getIntent().getStringExtra("leadSearchAmount"),
                getIntent().getIntExtra("platformType", 0),
                getIntent().getIntExtra("anchorIndex", 0),
                page);
        setContentFragment(detailFragment);
    }

    /**
     * Opens the detail from bare item fields. Everything the caller does not supply is sent as an
     * empty string, null, false or 0, in the positional order of launch's parameters.
     */
    public static void startDetail(final Activity act, String taobaoItemId, String stid,
                                   String fid, String trackUrl, String ticketUrl, int productType, String mid,
                                   int position, int recType, int queryRecType, PingbackPage page) {
        launch(act, taobaoItemId, "", "", stid, "", false, null, fid, trackUrl, ticketUrl, productType, position,
                "", 0, mid, recType, false, 0, 0, 0, queryRecType, false, "", 0, 0, page);
    }

    /**
     * Does nothing for a null coupon. Otherwise it reads ids and tracking fields from the coupon
     * and turns its passThrough into a JSON string with fastjson. It takes the new-user title
     * style flag from CouponHelper.isMidUser and always sends isSubisdy as false.
     */
    public static void startCouponDetail(final Activity act, Coupon c, SearchParams searchParams,
                                         int position, String fpUrl, int userHasOrder, int themeStyle, int queryRecType,
                                         boolean peppaDid, int displayPattern, int navigationPosition, PingbackPage page) {
        if (c == null) {
            return;
        }

        launch(act, c.getItemId(), c.getLocalApiTraceId(), c.getAliTraceInfo(), c.getStid(), fpUrl, false, searchParams,
                c.getFid(), c.getTrackUrl(), c.getTicket_url(), c.getProductType(), position, c.getMid(), c.getActivityType(),
                JSON.toJSONString(c.getPassThrough()), c.getRecType(), CouponHelper.isMidUser(c), c.getSearchSource(),
                userHasOrder, themeStyle, queryRecType, peppaDid, c.getLeadSearchAmount(), displayPattern,
                navigationPosition, page);
    }

    /**
     * The only place these extras are written. Each key here is read back by initFragment, so
     * renaming a key means changing both places; searchParams and page are read back as
     * Serializable.
     */
    private static void launch(Activity act, String taobaoItemId, String apiTraceId,
                               String aliTraceInfo, String stid, String fpUrl, boolean isSubisdy,
                               SearchParams searchParams, String fid, String trackUrl, String ticketUrl,
                               int productType, int position, String mid, int activityType, String passThrough,
                               int recType, boolean newUserTitleSearchStyle, int searchSource, int userHasOrder,
                               int themeStyle, int queryRecType, boolean peppaDid, String leadSearchAmount,
                               int displayPattern, int navigationPosition, PingbackPage page) {
        Intent intent = new Intent();
        intent.putExtra("itemId", taobaoItemId);
        // Carries the coupon's locally cached trace id.
        intent.putExtra("apiTraceId", apiTraceId); // 本地缓存的apiTraceId
        intent.putExtra("aliTraceInfo", aliTraceInfo);
        intent.putExtra("stid", stid);
        intent.putExtra("fpUrl", fpUrl);
        intent.putExtra("isSubisdy", isSubisdy);
        intent.putExtra("searchParams", searchParams);
        intent.putExtra("fid", fid); // 商品的fId
        intent.putExtra("productType", productType);
        intent.putExtra("trackUrl", trackUrl);
        intent.putExtra("ticketUrl", ticketUrl); // 优惠券领券url
        intent.putExtra("position", position);
        intent.putExtra("mid", mid);
        intent.putExtra("activityType", activityType);
        intent.putExtra("passThrough", passThrough);
        intent.putExtra("recType", recType);
        intent.putExtra("newUserTitleSearchStyle", newUserTitleSearchStyle);
        intent.putExtra("search_source", searchSource);
        intent.putExtra("userHasOrder", userHasOrder);
        intent.putExtra("themeStyle", themeStyle);
        intent.putExtra("queryRecType", queryRecType);
        intent.putExtra("peppaDid", peppaDid);
        intent.putExtra("leadSearchAmount", leadSearchAmount);
        // The display pattern and navigation position are stored under "platformType" and
        // "anchorIndex", the names initFragment reads.
        intent.putExtra("platformType", displayPattern);
        intent.putExtra("anchorIndex", navigationPosition);
        intent.putExtra("page", page);
        intent.setClass(act, SuperSearchDetailAct.class);
        // The explicit class makes this a launch of SuperSearchDetailAct from the given activity,
        // done through startActivitySafely.
        ActivityUtils.startActivitySafely(act, intent);
    }

}
