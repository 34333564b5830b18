/*
 * Shows one tab of the user's order list in a web view that sits inside a view pager. newInstance
 * puts "tabCode" and "page" in the arguments; initData reads them back, setting tabCode and a
 * current pingback page relabelled "myorder". onActivityCreated initialises the web view and calls
 * loadTabUrl, which builds the order URL from tabCode. Every normal http link opened from the page
 * is sent to AliOrderSubPageAct, carrying the current pingback page.
 */
package com.lanrito.card.page.user.order;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.apdk.fra.order.AliWebOrderBaseFra;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 功能描述: 我的订单webView Fragment
 */
public class AliOrderFra extends AliWebOrderBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index into AlibcMyOrdersPage.ORDER_TYPE; it stays 0 until initData reads the "tabCode"
     * argument.
     */
    private int tabCode = 0;// 默认选中tabCode
    /**
     * The URL last passed to loadUrl; getOriginUrl returns it.
     */
    private String originUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17730, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        setSupportViewPagerMode(true);
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        // The web view is initialised before loadTabUrl so that loadUrl has a view to load into.
        getWebWidget().initWebView();
        loadTabUrl();
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17731, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    /**
     * Left empty: this tab builds no title view.
     */
    @Override
    public void initTitleView() {
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17732, new Class[0], Void.TYPE).isSupported) {
            // The current page is the "page" argument, copied by copyPageAll and given curPage
            // "myorder"; common page-view events are turned on for it.
            PingbackPage pingbackPage = PingbackPageUtil.copyPageAll((PingbackPage) getArgumentSerializable("page"));
            pingbackPage.setCurPage("myorder");
            tabCode = getArgumentInt("tabCode");
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
        }
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public boolean hasTitleBack() {
        return false;
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17733, new Class[0], Void.TYPE).isSupported) {
            super.initContentView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Pushes the web content down by 48dp, converted to pixels for the device.
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 48.0f);
            getWebWidget().getContentView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Titles reported by the web page are ignored.
     */
    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
    }

    /**
     * 描述：加载tabUrl
     */
    public void loadTabUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17735, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        originUrl = CpApp.getApp().getOrderUrl();

        // A tabCode query parameter is added only when tabCode is within ORDER_TYPE. For example,
        // with a two-entry array, tabCode 5 loads the plain order URL.
        if (tabCode < AlibcMyOrdersPage.ORDER_TYPE.length) {
            originUrl = UrlUtils.appendParam(originUrl, "tabCode", AlibcMyOrdersPage.ORDER_TYPE[tabCode]);
        }

        getWebWidget().loadUrl(originUrl);
    }

    @Override
    public boolean onWebViewNormalHttpUrlLoading(String url, PingbackPage newPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, newPage}, this, changeQuickRedirect, false, 17736, new Class[]{String.class, PingbackPage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Every url is opened in a new AliOrderSubPageAct, and true is returned to mark the load
        // as handled here.
        AliOrderSubPageAct.start(getActivity(), url, getCurrentPingbackPage());
        return true;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    /**
     * The bundle keys "tabCode" and "page" must match those read in initData.
     */
    public static AliOrderFra newInstance(Context context, final int tabCode, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(tabCode), pingbackPage}, null, changeQuickRedirect, true, 17737, new Class[]{Context.class, Integer.TYPE, PingbackPage.class}, AliOrderFra.class);
        if (proxyResult.isSupported) {
            return (AliOrderFra) proxyResult.result;
        }
        Bundle bundleData = new Bundle();
        bundleData.putInt("tabCode", tabCode);
        bundleData.putSerializable("page", pingbackPage);
        return (AliOrderFra) Fragment.instantiate(context, AliOrderFra.class.getName(), bundleData);
    }
}
