/*
 * Builds explicit Intents for four coupon detail activities, each addressed by a fully qualified
 * class name string and carrying the caller's coupon, tracing and list-position values as extras.
 * Every builder first lets PatchProxy answer through changeQuickRedirect and returns that Intent
 * when isSupported is set; otherwise it fills a new Intent itself. The builders only build and the
 * caller starts the activity. The target reads the extras by the exact key strings used here, and
 * the keys for the search parameters and platform values differ between builders.
 */
package com.lanrito.card.page.balance.purchase.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * desc : 商品详情相关Intent
 */
public class DetailIntents {
    /**
     * Redirect hook shared by all four static builders; while PatchProxy reports no support for a
     * call, the body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent for the new-user detail screen; unlike the others it carries the category ids and
     * sends searchParams through a separate Bundle.
     */
    public static Intent buildNewManIntent(Activity caller, String couponId, String apiTraceId, String stid, PingbackPage page, String mid, String activity_type, String jumpUrl, String cateIds, int currentIndex, SearchParams searchParams, String platformId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{caller, couponId, apiTraceId, stid, page, mid, activity_type, jumpUrl, cateIds, new Integer(currentIndex), searchParams, platformId}, null, changeQuickRedirect, true, 7879, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        // setClassName only records the component; a wrong name shows up only when the Intent is
        // started, as ActivityNotFoundException.
        intent.setClassName(caller, "com.lanrito.card.page.knock.newman.view.KnockNewManActivity");
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", stid);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", activity_type);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("cateIds", cateIds);
        // In all four builders the list index travels under "position", not under its parameter
        // name.
        intent.putExtra("position", currentIndex);
        intent.putExtra("platform_id", platformId);
        // putExtras merges this Bundle into the Intent's extras, so the target reads the key
        // "searchParams" just as it would read a direct extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchParams", searchParams);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Intent for the knock v4 detail screen; the two int parameters go under the camelCase keys
     * platformType and attributeType, and searchParams goes in directly under "searchParams".
     */
    public static Intent buildKnockV4Intent(Activity caller, String couponId, String apiTraceId, String stid, PingbackPage page, String mid, String activity_type, String jumpUrl, String type, int currentIndex, SearchParams searchParams, String activity_id, int platform_type, int attribute_type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{caller, couponId, apiTraceId, stid, page, mid, activity_type, jumpUrl, type, new Integer(currentIndex), searchParams, activity_id, new Integer(platform_type), new Integer(attribute_type)}, null, changeQuickRedirect, true, 7880, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.setClassName(caller, "com.lanrito.card.page.knock.knockv4.view.KnockV4CouponDetailActivity");
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", stid);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", activity_type);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("type", type);
        intent.putExtra("position", currentIndex);
        // SearchParams must be Serializable for the Bundle call in buildNewManIntent to compile,
        // so here it is stored straight in the extras and reads back the same way.
        intent.putExtra("searchParams", searchParams);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("platformType", platform_type);
        intent.putExtra("attributeType", attribute_type);
        return intent;
    }

    /**
     * Intent for the hidden-coupon detail screen; here the search parameters use the key
     * "search_params", so a target that reads "searchParams" would get nothing.
     */
    public static Intent buildHiddenIntent(Activity caller, String couponId, String apiTraceId, String stid, PingbackPage page, String mid, String activity_type, String type, int currentIndex, SearchParams searchParams, String activity_id, String platformId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{caller, couponId, apiTraceId, stid, page, mid, activity_type, type, new Integer(currentIndex), searchParams, activity_id, platformId}, null, changeQuickRedirect, true, 7881, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.setClassName(caller, "com.lanrito.card.page.knock.hidden.view.HiddenCouponDetailActivity");
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", stid);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", activity_type);
        intent.putExtra("type", type);
        intent.putExtra("position", currentIndex);
        intent.putExtra("search_params", searchParams);
        intent.putExtra("activity_id", activity_id);
        // Null arguments are stored as null extras rather than left out, so the target sees the
        // key with no value.
        intent.putExtra("platform_id", platformId);
        return intent;
    }

    /**
     * Carries the same extras under the same keys as buildHiddenIntent; only the target activity
     * class differs.
     */
    public static Intent buildBrandIntent(Activity caller, String couponId, String apiTraceId, String stid, PingbackPage page, String mid, String activity_type, String type, int currentIndex, SearchParams searchParams, String activity_id, String platformId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{caller, couponId, apiTraceId, stid, page, mid, activity_type, type, new Integer(currentIndex), searchParams, activity_id, platformId}, null, changeQuickRedirect, true, 7882, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.setClassName(caller, "com.lanrito.card.page.knock.brand.view.BrandKnockCouponDetailActivity");
        intent.putExtra("couponId", couponId);
        intent.putExtra("stid", stid);
        intent.putExtra("page", page);
        intent.putExtra("apiTraceId", apiTraceId);
        intent.putExtra("mid", mid);
        intent.putExtra("activity_type", activity_type);
        intent.putExtra("type", type);
        intent.putExtra("position", currentIndex);
        intent.putExtra("search_params", searchParams);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("platform_id", platformId);
        return intent;
    }
}
