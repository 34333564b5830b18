/*
 * Opens a browser page that hosts a single PDDDirectBrowserFra fragment. A caller builds a
 * LaunchBuilder and passes it to launch, which copies the builder's fields into intent extras.
 * onCreate creates the fragment with those extras as its arguments. initData reads the page,
 * coupon and params extras back into fields, and onPageCommonPvEventPostPre later adds them to the
 * common_pv statistics event. Back presses go to the fragment first and reach the default handling
 * only when the fragment does not consume them. Most non-trivial methods first call
 * PatchProxy.proxy and return early, with the patched result, when that call reports itself
 * supported.
 */
package com.lanrito.card.page.search.main.pdd.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.user.jpdetail.page.PDDDirectBrowserFra;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

public class PDDBrowserActivity extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "coupon" extra in initData; when the launcher passed none it stays null, and
     * the PV event then carries no coupon fields.
     */
    private Coupon coupon;

    /**
     * Derived in initData from the caller's page; it becomes the current pingback page and the
     * source of the PV event's baseInfo.
     */
    private PingbackPage pingbackPage;
    private SearchParams searchParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the patched code has already run, so the
        // body below is skipped; every proxied method here follows this pattern.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15734, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Goes through the String overload below, so the fragment gets the intent extras (url,
        // schemaUrl, platform and the rest) as its arguments.
        setContentFragment(PDDDirectBrowserFra.class.getName());
    }

    /**
     * Overridden empty without calling super, so the base implementation of this hook does not
     * run.
     */
    @Override
    public void initContentView() {

    }

    /**
     * Also empty without super, so no base title view setup runs here.
     */
    @Override
    public void initTitleView() {

    }

    @Override
    public Fragment setContentFragment(String clzName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clzName}, this, changeQuickRedirect, false, 15735, new Class[]{String.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // getExtras() may be null when the activity was started without extras; the fragment then
        // has no arguments.
        return setContentFragment(Fragment.instantiate(this, clzName, getIntent().getExtras()));
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set on every back press, whichever side ends up handling it.
        AppStateFlags.setStateG(true);
        Fragment fragment = getContentFragment();
        // the browser fragment returns true when it consumed the back press itself
        boolean hasWebBack = fragment != null && fragment instanceof PDDDirectBrowserFra && ((PDDDirectBrowserFra) fragment).handleWebBack();
        // Default back handling runs only when there is no content fragment, the fragment is of
        // another type, or handleWebBack returned false.
        if (!hasWebBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page from the "page" extra goes through resetFromPage with the label
        // "coupon_h5_pdd", and the result is kept in pingbackPage.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getIntent().getSerializableExtra("page"), "coupon_h5_pdd");
        // These keys must match the ones launch writes: "coupon" and "params".
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        searchParams = (SearchParams) getIntent().getSerializableExtra("params");

        setCurrentPingbackPage(pingbackPage);

        // These enable the back and common PV events. The PV hook reads pingbackPage, coupon and
        // searchParams, which are all assigned above.
        setPageBackEventEnable(true);
        setPageCommonPvEventEnable(true);
    }

    @Override
    public void onPageCommonPvEventPostPre(StatBuilder statBuilder) {
        if (PatchProxy.proxy(new Object[]{statBuilder}, this, changeQuickRedirect, false, 15738, new Class[]{StatBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageCommonPvEventPostPre(statBuilder);
        // The appends below land on the builder the caller passed in.
        statBuilder.eventName("common_pv")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage));
        // Coupon fields are added only when a coupon extra was present.
        if (coupon != null)
            statBuilder.extend(CouponPingback.couponToMap(coupon));
        // buildParamsMap returns null when no search params were passed, and that null is handed
        // to extend as is.
        statBuilder.extend(buildParamsMap(searchParams));
    }

    private HashMap<String, Object> buildParamsMap(SearchParams searchParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchParams}, this, changeQuickRedirect, false, 15739, new Class[]{SearchParams.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Copies paramsToExtendMap into a new HashMap so the value matches this method's HashMap
        // return type; a null searchParams gives null.
        return null != searchParams ? new HashMap<>(searchParams.paramsToExtendMap()) : null;
    }

    public static void launch(LaunchBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 15740, new Class[]{LaunchBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null builder is ignored and nothing is started.
        if (null == builder)
            return;
        Context ctx = builder.getContext();
        Coupon coupon = builder.getCoupon();
        String url = builder.getUrl();
        String schemaUrl = builder.getSchemaUrl();
        int platform = builder.getPlatform();
        PingbackPage pingbackPage = builder.getPingbackPage();
        SearchParams searchParams = builder.getSearchParams();
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // schemaUrl is added only when non-empty, so the receiving side sees it absent rather than
        // empty.
        if (!StringUtils.isEmpty(schemaUrl)) {
            intent.putExtra("schemaUrl", schemaUrl);
        }
        // The remaining extras are written even when their values are null. initData reads back
        // "page", "coupon" and "params"; the others reach the fragment only through its arguments.
        intent.putExtra("page", pingbackPage);
        intent.putExtra("platform", platform);
        intent.putExtra("coupon", coupon);
        intent.putExtra("params", searchParams);
        intent.setClass(ctx, PDDBrowserActivity.class);
        ActivityUtils.startActivitySafely(ctx, intent);
    }

    /**
     * A mutable holder for launch arguments: create fills five of them, while schemaUrl and
     * searchParams are set through their own setters before launch is called.
     */
    public static class LaunchBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;
        private Coupon coupon;
        private String url;
        private String schemaUrl;
        private int platform;
        private PingbackPage pingbackPage;
        private SearchParams searchParams;

        /**
         * Sets every field except schemaUrl and searchParams, which stay null until their setters
         * are called.
         */
        public static LaunchBuilder create(Context context, Coupon coupon, String url, int platform, PingbackPage pingbackPage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, coupon, url, new Integer(platform), pingbackPage}, null, changeQuickRedirect, true, 15741, new Class[]{Context.class, Coupon.class, String.class, Integer.TYPE, PingbackPage.class}, LaunchBuilder.class);
            if (result.isSupported) {
                return (LaunchBuilder) result.result;
            }
            LaunchBuilder builder = new LaunchBuilder();
            builder.setContext(context)
                    .setCoupon(coupon)
                    .setUrl(url)
                    .setPlatform(platform)
                    .setPingbackPage(pingbackPage);
            return builder;
        }

        public Context getContext() {
            return context;
        }

        public LaunchBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        public LaunchBuilder setCoupon(Coupon coupon) {
            this.coupon = coupon;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public LaunchBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getSchemaUrl() {
            return schemaUrl;
        }

        public LaunchBuilder setSchemaUrl(String schemaUrl) {
            this.schemaUrl = schemaUrl;
            return this;
        }

        public int getPlatform() {
            return platform;
        }

        public LaunchBuilder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public PingbackPage getPingbackPage() {
            return pingbackPage;
        }

        public LaunchBuilder setPingbackPage(PingbackPage pingbackPage) {
            this.pingbackPage = pingbackPage;
            return this;
        }

        public SearchParams getSearchParams() {
            return searchParams;
        }

        public LaunchBuilder setSearchParams(SearchParams searchParams) {
            this.searchParams = searchParams;
            return this;
        }
    }
}
