/*
 * Shows one order sub-page URL in a web view and reports page-view and back events for it.
 * newInstance puts the url and pingback page in the arguments. onActivityCreated reads the url
 * into a field, then initialises the web view and loads the url. getOriginUrl and both stat hooks
 * read that same field. The stats page is the "page" argument reset through resetFromPage with
 * "h5_order_logistics".
 */
package com.lanrito.card.page.user.order;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.ali.apdk.fra.order.AliWebOrderBaseFra;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 功能描述: 我的订单-物流（阿里baichuan订单-子页面）fragment
 */
public class AliOrderSubPageFra extends AliWebOrderBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onActivityCreated reads the "url" argument; the stat hooks attach whatever value
     * it holds at that time.
     */
    private String url;

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17740, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            setContentWebView(false);
            // The url is read before the web view is initialised and loaded, and it is passed to
            // loadInitUrlByTrade as it is.
            url = getArgumentString("url");
            getWebWidget().initWebView();
            loadInitUrlByTrade(url);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17741, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17742, new Class[0], Void.TYPE).isSupported) {
            // The stats page comes from resetFromPage with the "page" argument and the name
            // "h5_order_logistics".
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "h5_order_logistics");
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
            // Both page-view and back events are enabled; each of the two PostPre hooks below adds
            // the url to its event.
            setPageBackEventEnable(true);
        }
    }

    @Override
    public String getOriginUrl() {
        return url;
    }

    @Override
    public void onPageCommonPvEventPostPre(StatBuilder builder) {
        // A null builder is skipped; otherwise the url is added to the extended fields under
        // "url".
        if (!PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 17744, new Class[]{StatBuilder.class}, Void.TYPE).isSupported && builder != null) {
            builder.putExtend("url", (Object) this.url);
        }
    }

    @Override
    public void onPageBackEventPostPre(StatBuilder builder) {
        if (!PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 17745, new Class[]{StatBuilder.class}, Void.TYPE).isSupported && builder != null) {
            builder.putExtend("url", (Object) this.url);
        }
    }

    /**
     * The bundle keys "url" and "page" must match those read in onActivityCreated and initData.
     */
    public static AliOrderSubPageFra newInstance(Context context, String url, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, pingbackPage}, null, changeQuickRedirect, true, 17746, new Class[]{Context.class, String.class, PingbackPage.class}, AliOrderSubPageFra.class);
        if (proxyResult.isSupported) {
            return (AliOrderSubPageFra) proxyResult.result;
        }
        Bundle bundleData = new Bundle();
        bundleData.putString("url", url);
        bundleData.putSerializable("page", pingbackPage);
        return (AliOrderSubPageFra) Fragment.instantiate(context, AliOrderSubPageFra.class.getName(), bundleData);
    }
}
