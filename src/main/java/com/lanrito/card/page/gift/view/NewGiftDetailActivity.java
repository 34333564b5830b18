/*
 * Opens the new-user gift coupon detail page. start packs the coupon and tracking values into
 * intent extras and launches this activity, and createDetailFragment reads those extras back to
 * build the fragment through NewGiftDetailFragment.newInstance. Both methods first consult
 * Robust's PatchProxy and return early when a patch handles the call.
 */
package com.lanrito.card.page.gift.view;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.knock.view.KnockCouponDetailActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 描述: 新人礼包 入口
 */
public class NewGiftDetailActivity extends KnockCouponDetailActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BaseCouponDetailFragment createDetailFragment(PingbackPage toPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toPage}, this, changeQuickRedirect, false, 8986, new Class[]{PingbackPage.class}, BaseCouponDetailFragment.class);
        if (result.isSupported)
            return (BaseCouponDetailFragment) result.result;
        // Extras that start does not put come back as defaults: null for strings, -1 for position
        // and 0 for searchSource. toPage is the caller's argument, not an intent extra.
        return NewGiftDetailFragment.newInstance(this,
                getIntent().getStringExtra("couponId"),
                getIntent().getStringExtra("apiTraceId"),
                getIntent().getStringExtra("aliTraceInfo"),
                getIntent().getStringExtra("stid"),
                getIntent().getStringExtra("mid"),
                getIntent().getIntExtra("position", -1),
                getIntent().getIntExtra("searchSource", 0),
                getIntent().getStringExtra("activity_type"),
                toPage,
                getIntent().getStringExtra("cateIds"));
    }

    /**
     * 页面打开
     *
     * @param activity     - 页面打开上下文
     * @param couponId     - 优惠券Id
     */
    public static void start(
            Activity activity,
            String couponId,
            String apiTraceId,
            String stid,
            PingbackPage toPage,
            String mid,
            String actType,
            String jumpUrl,
            String cateIds,
            int position) {
        // Because the method is static, the patch lookup gets a null receiver and true as its
        // static flag; position is boxed so it fits the Object array.
        if (PatchProxy.proxy(new Object[]{activity, couponId, apiTraceId,
                stid, toPage, mid, actType, jumpUrl, cateIds, new Integer(position)}, null, changeQuickRedirect, true,
                8987, new Class[]{Activity.class, String.class,
                        String.class, String.class, PingbackPage.class, String.class, String.class,
                        String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", stid);
        intent.putExtra("page", toPage);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", actType);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("cateIds", cateIds);
        intent.putExtra("position", position);
        // setClass names this activity as an explicit target, so no intent filter is involved.
        intent.setClass(activity, NewGiftDetailActivity.class);
        // The launch goes through the caller's activity, so activity must be non-null.
        activity.startActivity(intent);
    }

}
