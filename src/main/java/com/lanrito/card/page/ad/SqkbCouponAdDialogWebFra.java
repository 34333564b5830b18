/*
 * Runs the ad's apply page inside the bottom-sheet dialog, built on the same web base and argument
 * keys as the full-page detail fragment. It loads AdInfo's apply URL instead of the main URL,
 * shows no title bar and sends no view stat when loading. Page script reports clicks through the
 * "sqHandler" bridge, and they are sent as click stats under the same "ad_detail" label. The
 * pingback page is used as passed, not reset for this page. When the account state changes to
 * logged in, the page reloads while the fragment is still active.
 */
package com.lanrito.card.page.ad;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.device.DeviceUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.card.stat.pingback.AdPingback;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SqkbCouponAdDialogWebFra extends CpOperWebBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;

    private AdInfo adInfo;
    private AdPramas adPramas;
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6978, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        loadInitUrlByAlibc();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the detail fragment, the page is kept as given, and initData does not set it as
        // the current page.
        pingbackPage = (PingbackPage) getArgumentSerializable("page");


        adInfo = (AdInfo) getArgumentSerializable("adInfo");
        adPramas = (AdPramas) getArgumentSerializable("adPramas");

        super.initData();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().addJavascriptInterface(new SqHandler(), "sqHandler");
        // Nested scrolling is turned on only where DeviceUtils reports support, so the web view's
        // scrolling can work with the enclosing sheet.
        if (DeviceUtils.isNestedScrollSupported()) {
            getWebWidget().getWebView().setNestedScrollingEnabled(true);
        }
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6981, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no ad info the empty string is loaded; otherwise the apply URL, the same link that
        // makes the detail page show its bottom bar.
        if (adInfo == null) {
            return "";
        }
        return adInfo.getApplyUrl();
    }

    @Override
    public void loadInitUrlByAlibc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the detail fragment, no view stat is sent before loading.
        getWebWidget().loadUrl(getLoadUrl());
    }

    @Override
    public void initTitleView() {
        // Left empty: this page has no title bar.
    }

    @Override
    public void onWebViewPageFinished(WebView wv, String url) {
        if (PatchProxy.proxy(new Object[]{wv, url}, this, changeQuickRedirect, false, 6983, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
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
    public boolean sendUriIntent(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 6984, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // nullToEmpty lets startsWith run on a null uri. URIs with the two app schemes are
        // reported as handled and never reach the base class.
        String safeUri = StringUtils.nullToEmpty(uri);
        if (safeUri.startsWith("taobao://") || safeUri.startsWith("tbopen://")) {
            return true;
        }
        return super.sendUriIntent(uri);
    }

    @Override
    public void onAliAccountChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6985, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onAliAccountChanged(isLogin);
        // A fragment that is finishing is not reloaded. A logout leaves the current page as it is.
        if (isFinishing()) {
            return;
        }
        if (isLogin) {
            getWebWidget().reload();
        }
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        return pingbackPage;
    }

    private class SqHandler implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void adStatClick(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 6989, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // the page's type 4 is reported as 6, the others as they are
            switch (type) {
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

    /**
     * Builds the same click stat as the detail fragment, but with this fragment's pingback page,
     * which was not reset.
     */
    private void reportAdStat(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 6986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdPingback.buildAdDetailClick(adInfo, "ad_detail", pingbackPage)
                .putObjectInfo("stid", adPramas != null ? adPramas.getStid() : null)
                .extend(AdPingback.adParamsToMap(adPramas))
                .putExtend("type", Integer.valueOf(type))
                .send();
    }


    /**
     * The argument keys must match those initData reads back. SqkbCouponAdDialogFra calls this
     * with the arguments it was given.
     */
    public static SqkbCouponAdDialogWebFra newInstance(Context ctx, AdInfo adInfo, AdPramas pramas, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, adInfo, pramas, page}, null, changeQuickRedirect, true, 6987, new Class[]{Context.class, AdInfo.class, AdPramas.class, PingbackPage.class}, SqkbCouponAdDialogWebFra.class);
        if (result.isSupported) {
            return (SqkbCouponAdDialogWebFra) result.result;
        }
        Bundle args = new Bundle();
        args.putSerializable("adInfo", adInfo);
        args.putSerializable("adPramas", pramas);
        args.putSerializable("page", page);
        return (SqkbCouponAdDialogWebFra) SqkbCouponAdDialogWebFra.instantiate(ctx, SqkbCouponAdDialogWebFra.class.getName(), args);
    }
}
