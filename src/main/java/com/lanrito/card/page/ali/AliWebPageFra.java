/*
 * Hosts a web page in a fragment and recognizes three page kinds by matching the URL against
 * patterns from online config. On each of those pages it sends a page-view event and injects a
 * script, picking the guide script only the first time that page kind is seen. newInstance packs
 * url, ticketPrice and the page object into arguments. initData reads them back, initContentView
 * registers the JavaScript bridge and the page listener, and onActivityCreated loads the url field
 * that initData filled. The bridge, exposed to scripts as tbHandler, writes ticketPrice, which the
 * coupon branch of onWebViewPageFinished later serializes into the script parameter, and it turns
 * page callbacks into click statistics. Most methods first offer the call to PatchProxy and return
 * early when a patch handles it.
 */
package com.lanrito.card.page.ali;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.ali.bean.AliProductTips;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 淘宝H5页面：按页面注入脚本并上报打点
 *
 */
public class AliWebPageFra extends AliWebBaseFra implements WebWidget.WebPageListener {
    /**
     * Patch hook passed to PatchProxy.proxy by each guarded method; when the returned result is
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page context for statistics: initData builds it from the page argument, onWebViewPageStarted
     * overwrites its current page name, and TbHandler builds click events from
     * PingbackPageUtil.copyPageAll of it.
     */
    private PingbackPage pingbackPage;
    private String url;
    /**
     * URL of the last page a script was injected into; it starts null, so the first matching page
     * always passes the equality check in onWebViewPageFinished.
     */
    private String lastUrl;
    /**
     * Coupon amount, set from the ticketPrice argument only when that is non-empty and overwritten
     * by the page through getTicketInfo or getTicketInfo2.
     */
    private String ticketPrice;

    //region Class Init

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Same guard as in the other patched methods: if a patch handles the call, nothing below
        // runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7396, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // loadUrl goes through getWebWidget(), so it runs after the base setup and
        // setContentWebView(false).
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        loadUrl(url);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        url = getArgumentString("url");
        String price = getArgumentString("ticketPrice");
        // An empty price argument leaves ticketPrice untouched, so it stays null until the page
        // reports an amount.
        if (!StringUtils.isEmpty(price)) {
            this.ticketPrice = price;
        }
        // The passed page object has its from-page reset with an empty string and then becomes the
        // fragment's current page.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "");
        setCurrentPingbackPage(pingbackPage);
    }

    public void onRetry() {

    }

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scripts injected later call back through the name tbHandler, and the listener routes
        // page start and finish events to this fragment.
        getWebWidget().addJavascriptInterface(new TbHandler(), "tbHandler");
        getWebWidget().setWebPageListener((WebWidget.WebPageListener) this);
    }

    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7399, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().loadUrl(url);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7400, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three patterns are tried in order, so a URL matching several counts as the first; a
        // URL matching none sends no page view and keeps the previous page name.
        if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getTwoInOnePageUrl())) {
            pingbackPage.setCurPage("h5_tb_twoinone");
            sendCommonPingback();
        } else if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getCouponPageUrl())) {
            pingbackPage.setCurPage("h5_tb_coupon");
            sendCommonPingback();
        } else if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getPlaceOrderPageUrl())) {
            pingbackPage.setCurPage("h5_tb_place_order");
            sendCommonPingback();
        }
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7401, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(view, url);
        // script stays null and param empty unless a branch below sets them; a null or empty
        // script means nothing is injected.
        String script = null, param = "";
        boolean isDelay = false;
        if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getTwoInOnePageUrl())) {
            // 1、二合一页
            if (!CpApp.getAppSettings().isTwoInOneGuideShown()) {
                script = CpApp.getOnlineConfig().getTwoInOneGuideScript();
                CpApp.getAppSettings().setTwoInOneGuideShown();
            } else {
                script = CpApp.getOnlineConfig().getTwoInOneScript();
            }
        } else if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getCouponPageUrl())) {
            // 2、领券落地页
            if (!CpApp.getAppSettings().isCouponGuideShown()) {
                script = CpApp.getOnlineConfig().getCouponGuideScript();
                CpApp.getAppSettings().setCouponGuideShown();
            } else {
                script = CpApp.getOnlineConfig().getCouponScript();
                // Tips are added only when the URL has a non-empty unid query parameter; for
                // example an empty ticketPrice gives type 2 with no amount, while ticketPrice 5
                // gives type 1 with amount 5.
                Uri uri = Uri.parse(url);
                String productId = uri.getQueryParameter("unid");
                if (!StringUtils.isEmpty(productId)) {
                    AliProductTips tips = new AliProductTips();
                    if (StringUtils.isEmpty(this.ticketPrice)) {
                        tips.setType(2);
                    } else {
                        tips.setType(1);
                        tips.setAmount(this.ticketPrice);
                    }
                    param += JSON.toJSONString(tips) + ")";
                }
            }
            // Coupon page scripts, guide or regular, are injected one second late; the other two
            // page kinds inject at once.
            isDelay = true;
        } else if (TextUtils2.matches2(url, CpApp.getOnlineConfig().getPlaceOrderPageUrl())) {
            // 3、下单落地页
            if (!CpApp.getAppSettings().isPlaceOrderGuideShown()) {
                script = CpApp.getOnlineConfig().getPlaceOrderGuideScript();
                CpApp.getAppSettings().setPlaceOrderGuideShown();
            } else {
                script = CpApp.getOnlineConfig().getPlaceOrderScript();
            }
        }
        // Example: two finish events for the same coupon URL inject once, but a different URL
        // finishing in between replaces lastUrl, so the coupon URL injects again afterwards.
        if (!StringUtils.isEmpty(script) && !StringUtils.nullToEmpty(url).equals(lastUrl)) {
            injectScriptDelayed(script, param, isDelay);
            lastUrl = url;
        }
    }

    /**
     * Wraps the script and its parameter through ScriptBuilder.scriptWithCallback and runs the
     * result in the widget's page via ShareInfoParser.
     */
    private void injectScript(String script, String param) {
        if (PatchProxy.proxy(new Object[]{script, param}, this, changeQuickRedirect, false, 7405, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareInfoParser.invokeWebScript(getWebWidget(), ScriptBuilder.scriptWithCallback(script, param));
    }

    private void injectScriptDelayed(String script, String param, boolean isDelay) {
        if (PatchProxy.proxy(new Object[]{script, param, new Byte(isDelay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7402, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With isDelay the injection is posted to the main handler 1000 ms later through
        // injectScript; otherwise the same wrapping runs immediately.
        if (isDelay) {
            getMainHandler().postDelayed(() -> injectScript(script, param), 1000);
        } else {
            ShareInfoParser.invokeWebScript(getWebWidget(), ScriptBuilder.scriptWithCallback(script, param));
        }
    }

    @Override
    public String getOriginUrl() {
        return url;
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    /**
     * 发送常用pv
     */
    private void sendCommonPingback() {
        // The reported page comes from pingbackPage, whose current page name onWebViewPageStarted
        // sets just before calling this.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.pv().eventName("common_pv").baseInfo(StatUtil.getBaseInfo(pingbackPage)).send();
    }

    public static AliWebPageFra newInstance(Context context, String url, String pid, String ticketPrice, boolean showCoupon, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, pid, ticketPrice, new Byte(showCoupon ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 7404, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, PingbackPage.class}, AliWebPageFra.class);
        if (result.isSupported) {
            return (AliWebPageFra) result.result;
        }
        // Arguments go under keys url, pid, ticketPrice, loadAliSdk and page; initData in this
        // class reads url, ticketPrice and page back.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("pid", pid);
        bundle.putString("ticketPrice", ticketPrice);
        bundle.putBoolean("loadAliSdk", showCoupon);
        bundle.putSerializable("page", page);
        return (AliWebPageFra) Fragment.instantiate(context, AliWebPageFra.class.getName(), bundle);
    }

    /**
     * Its annotated methods are called by page scripts on a WebView background thread, not the
     * main thread, and they either store ticketPrice or send a click event.
     */
    private class TbHandler implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void getTicketInfo(String amount) {
            if (PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 7406, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The amount is stored as given and used as the tips amount by the next coupon-page
            // injection.
            ticketPrice = amount;
        }

        @JavascriptInterface
        public void applyTicket(String type) {
            if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 7407, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The page's type string goes into the type extend; itemId is empty here, so no
            // item_id is added.
            getStatAgent("apply_click", "apply", "").putExtend("type", type).send();
        }

        @JavascriptInterface
        public void cartClick(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7408, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("cart_click", "buy", itemId).send();
        }

        @JavascriptInterface
        public void buyClick(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7409, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("buy_detail", "buy", itemId).send();
        }

        @JavascriptInterface
        public void skuConfirm(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7410, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("buy_detail_sku", "confirm_sku", itemId).send();
        }

        @JavascriptInterface
        public void orderClick(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7411, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty spid is passed into the module base info for this event.
            getStatAgent("order_click", "", itemId).send();
        }

        /**
         * Same as getTicketInfo; the click methods ending in 2 mirror the plain ones and add a
         * guide extend of 1.
         */
        @JavascriptInterface
        public void getTicketInfo2(String amount) {
            if (PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 7412, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            ticketPrice = amount;
        }

        @JavascriptInterface
        public void applyTicket2(String type) {
            if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 7413, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("apply_click", "apply", "").putExtend("type", type).putExtend("guide", 1).send();
        }

        @JavascriptInterface
        public void cartClick2(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7414, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("cart_click", "buy", itemId).putExtend("guide", 1).send();
        }

        @JavascriptInterface
        public void buyClick2(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7415, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("buy_detail", "buy", itemId).putExtend("guide", 1).send();
        }

        @JavascriptInterface
        public void skuConfirm2(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7416, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("buy_detail_sku", "confirm_sku", itemId).putExtend("guide", 1).send();
        }

        @JavascriptInterface
        public void orderClick2(String itemId) {
            if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 7417, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            getStatAgent("order_click", "", itemId).putExtend("guide", 1).send();
        }

        /**
         * Builds a click event from a copy of the fragment's page plus module info for spid, adds
         * item_id only for a non-empty itemId, and leaves send to the caller so more extends can
         * be chained.
         */
        private StatBuilder getStatAgent(String eventName, String spid, String itemId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName, spid, itemId}, this, changeQuickRedirect, false, 7418, new Class[]{String.class, String.class, String.class}, StatBuilder.class);
            if (result.isSupported) {
                return (StatBuilder) result.result;
            }
            PingbackPage pingbackPage = PingbackPageUtil.copyPageAll(AliWebPageFra.this.pingbackPage);
            StatBuilder sg = StatBuilder.click().eventName(eventName).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, spid));
            if (!StringUtils.isEmpty(itemId)) {
                sg.putExtend("item_id", itemId);
            }
            return sg;
        }
    }
}
