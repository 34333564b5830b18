/*
 * Shows an ad's landing page in a web view that fills the page, and reports when it is viewed and
 * which ad actions are clicked. newInstance packs the AdInfo, AdPramas and caller's PingbackPage
 * into the fragment arguments, and initData reads them back under the same keys. initContentView
 * adds the "sqHandler" JavaScript bridge and, when the ad has an apply URL, a bottom bar.
 * onActivityCreated then sends one view stat and loads the ad's URL. The view stat and every click
 * stat from reportAdStat carry the same ad info, page and stid, so they can be matched up. Most
 * methods first offer the call to PatchProxy and return at once when it reports isSupported.
 */
package com.lanrito.card.page.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.ad.coupon.CouponDetailBtmWidget;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.card.stat.pingback.AdPingback;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class SqkbCouponAdDetailFra extends CpOperWebBaseFra implements ExListener {
    /**
     * Static handle passed to each PatchProxy.proxy guard in this class; a guarded body runs only
     * when that call does not report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created only when the ad has a non-empty apply URL, and stays null otherwise.
     */
    private CouponDetailBtmWidget adBottomBar;

    /**
     * The three fields are set in initData from the arguments; adPramas may be null, and each stat
     * builder handles that with a null check before reading the stid.
     */
    private AdInfo adInfo;
    private AdPramas adPramas;
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6954, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        loadInitUrlByAlibc();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The caller's page, read under the same "page" key that newInstance writes, is combined
        // with "h5_ad_detail" to give this page's own pingback page.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "h5_ad_detail");

        adInfo = (AdInfo) getArgumentSerializable("adInfo");
        adPramas = (AdPramas) getArgumentSerializable("adPramas");

        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);

        // The base initData runs last, so the fields are already set for anything it calls back,
        // such as getLoadUrl or onInitDataGetPingbackPage.
        super.initData();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page script can reach SqHandler's @JavascriptInterface methods through a global object
        // named "sqHandler".
        getWebWidget().addJavascriptInterface(new SqHandler(), "sqHandler");
        // The cast assumes the web view's parent gives it margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getWebWidget().getWebView().getLayoutParams();
        // Reads adInfo without a null check, so initData must have set it before this runs.
        if (!StringUtils.isEmpty(adInfo.getApplyUrl())) {
            // The 62 dp margin keeps page content above the bar, and the bar uses the same value
            // as its height. At a density of 3, for example, both are about 186 px.
            params.bottomMargin = DensityUtils.dpToPx(getContext(), 62.0F);
            //初始化底部栏
            adBottomBar = new CouponDetailBtmWidget(getActivity());
            adBottomBar.setOnWidgetViewClickListener(this);
            FrameLayout.LayoutParams lp = LayoutParamsUtils.createFrameMatchWidthParams();
            lp.gravity = Gravity.BOTTOM;
            lp.height = params.bottomMargin;

            // The bar is added to the decor view with bottom gravity, so it sits over the strip
            // the web view's margin leaves empty.
            getExDecorView().addView(adBottomBar.getContentView(), lp);

            adBottomBar.bindCouponInfo(adInfo);
        }
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6957, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without ad info the empty string is loaded, not a URL.
        if (adInfo == null) {
            return "";
        }
        return adInfo.getUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6958, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the web widget only while both the widget and the activity still
        // exist.
        if (getWebWidget() == null || getActivity() == null) {
            return;
        }
        getWebWidget().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadInitUrlByAlibc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view stat is sent before the load starts; stid is null when adPramas is missing.
        AdPingback.buildAdDetailView(adInfo, "ad_detail", pingbackPage)
                .putObjectInfo("stid", adPramas != null ? adPramas.getStid() : null)
                .extend(AdPingback.adParamsToMap(adPramas)).send();
        getWebWidget().loadUrl(getLoadUrl());
    }

    @Override
    public boolean sendUriIntent(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 6960, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // nullToEmpty lets startsWith run on a null uri. URIs with either of the two app schemes
        // are reported as handled, so the base class sends nothing for them. All other URIs, null
        // included, go to the base class unchanged.
        String safeUri = StringUtils.nullToEmpty(uri);
        if (safeUri.startsWith("taobao://") || safeUri.startsWith("tbopen://")) {
            return true;
        }
        return super.sendUriIntent(uri);
    }

    @Override
    public void onWebViewPageFinished(WebView wv, String url) {
        if (PatchProxy.proxy(new Object[]{wv, url}, this, changeQuickRedirect, false, 6961, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(wv, url);
        // The script is built with an empty argument and injected only when the builder returns
        // something.
        String script = ScriptBuilder.scriptForApi("");
        if (!StringUtils.isEmpty(script)) {
            ShareInfoParser.invokeWebScript(getWebWidget(), script);
        }
    }

    @Override
    public void onWidgetViewClick(View widgetView) {
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        // Returns the page computed in initData, or null if initData has not run yet.
        return pingbackPage;
    }

    private class SqHandler implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void adStatClick(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 6967, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // the page's type 4 is reported as 6, the others as they are
            switch (type) {
                // Any type other than 1 to 4, such as 0 or 5, matches no case, and no stat is
                // sent.
                case 1:
                    reportAdStat(1);
                    break;
                case 2:
                    reportAdStat(2);
                    break;
                case 3:
                    reportAdStat(3);
                    break;
                case 4:
                    reportAdStat(6);
                    break;
            }
        }
    }

    // Reports the dialog's dismissal as stat type 5 on the detail page
    public static class DialogDismissListener implements SqkbCouponAdDialogFra.DismissListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The detail fragment whose reportAdStat receives the dismissal.
         */
        SqkbCouponAdDetailFra fra;

        @Override
        public void onDismissed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6966, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            fra.reportAdStat(5);
        }
    }

    /**
     * Sends a click stat with the same ad info, page, stid and ad params as the view stat, plus
     * the given type. It is package-private so DialogDismissListener can call it.
     */
    final void reportAdStat(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 6963, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdPingback.buildAdDetailClick(adInfo, "ad_detail", pingbackPage)
                .putObjectInfo("stid", adPramas != null ? adPramas.getStid() : null)
                .extend(AdPingback.adParamsToMap(adPramas))
                .putExtend("type", Integer.valueOf(type))
                .send();
    }


    /**
     * The argument keys must match those initData reads. instantiate builds the fragment by class
     * name, so it can also be recreated from these arguments.
     */
    public static SqkbCouponAdDetailFra newInstance(Context ctx, AdInfo adInfo, AdPramas pramas, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, adInfo, pramas, page}, null, changeQuickRedirect, true, 6964, new Class[]{Context.class, AdInfo.class, AdPramas.class, PingbackPage.class}, SqkbCouponAdDetailFra.class);
        if (result.isSupported) {
            return (SqkbCouponAdDetailFra) result.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("adInfo", adInfo);
        args.putSerializable("adPramas", pramas);
        args.putSerializable("page", page);
        return (SqkbCouponAdDetailFra) SqkbCouponAdDetailFra.instantiate(ctx, SqkbCouponAdDetailFra.class.getName(), args);
    }
}
