/*
 * Hosts an authorization web page: it loads a URL into the inherited web widget, shows the page
 * title in the title bar and decides where each navigation goes. An http(s) link goes first to the
 * Alipay SDK's H5 pay interceptor, then to the app's UrlRouter, then to the subclass hook
 * onWebViewNormalHttpUrlLoading. Any other scheme may be launched as an external app intent, after
 * a blacklist check that depends on the current page URL. Optional back and close title buttons
 * follow the web history and are updated after each page finishes. Subclasses supply the origin
 * URL and flags, and can shrink the blacklist per scheme.
 */
package com.lanrito.card.page.ali.apdk.fra.base;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.user.order.PaySuccessAct;
import com.lanrito.card.page.web.apdk.fra.CpWebBaseFra;
import com.lanrito.card.page.web.apdk.widget.WebTitleBackWidget;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：授权webview
 */
public abstract class AliWebBaseFra extends CpWebBaseFra implements WebTitleBackWidget.WebTitleLitener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initTitleView in both branches; titles received before that are dropped by the null
     * check.
     */
    private TextView mTvTitle;
    /**
     * Non-null only when hasTitleBack() returned true; invalidateTitleClose relies on null to do
     * nothing.
     */
    private WebTitleBackWidget mWebTitleWidget;
    private String mReg;

    /**
     * 获取原始地址
     */
    public abstract String getOriginUrl();

    public abstract boolean isFromBackground();

    /**
     * 子类选择是否添加标题头部回退
     */
    public abstract boolean hasTitleBack();

    /**
     * 第三方授权登录后回调
     */
    public void onAuthoorizeLoginCallback() {

    }

    /**
     * 取消第三方授权登录后调用
     */
    public void onCancelAuthorizeLogin() {

    }

    /**
     * 加载初始化url
     */
    public boolean loadInitUrlByTrade(String reg) {
        // A hot patch, if installed, supplies the return value instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reg}, this, changeQuickRedirect, false, 7425, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 加载
        getWebWidget().loadUrl(reg);
        // Success is reported as soon as the load is requested, without waiting for the page.
        return true;
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both branches add the middle title text; only this one adds the back widget on the left,
        // with close hidden until there is history.
        if (hasTitleBack()) {
            mTvTitle = addTitleMiddleTextView("");
            mWebTitleWidget = new WebTitleBackWidget(getActivity());
            mWebTitleWidget.hideClose();
            mWebTitleWidget.setWebTitleListener(this);
            addTitleLeftView(mWebTitleWidget.getContentView(), LayoutParamsUtils.wrapContentParams());
        } else {
            mTvTitle = addTitleMiddleTextView("");
        }
        TypefaceHelper.applyDefaultTypeface(mTvTitle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }


    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
        if (PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 7428, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 标题为网址时不显示
        if (title != null && !title.startsWith("http") && !title.startsWith("https")) {
            if (mTvTitle != null) {
                mTvTitle.setText(title);
            }
        }
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 7429, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty URL is consumed by returning true, so the WebView loads nothing.
        if (StringUtils.isEmpty(url)) {
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if (StringUtils.isEmpty(mReg)) {
                mReg = CpApp.getApp().getReg();
            }
            // 拦截支付宝H5支付请求
            if (onInterceptAliPayRequest(url)) {
                return true;
            } else {
                // True means the app router handled the URL; returning it cancels the WebView
                // load.
                boolean canParse = UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, false, getCurrentPingbackPage()));
                // An unrouted URL goes to the subclass hook unless it starts with the Alipay
                // trade-pay prefix; that one returns canParse (false), so the WebView loads it
                // itself.
                if (!canParse && !url.startsWith("https://maliprod.alipay.com/w/trade_pay")) {
                    return onWebViewNormalHttpUrlLoading(url, getCurrentPingbackPage());
                } else {
                    return canParse;
                }
            }
        } else if (supportThirdPartIntent()) {
            sendUriIntent(url);
        }
        return true;
    }

    /**
     * 拦截支付宝H5支付链接，交由支付宝sdk处理
     */
    private boolean onInterceptAliPayRequest(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7430, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With an empty URL or no activity there is no interception, and routing continues.
        if (!StringUtils.isEmpty(url) && getActivity() != null) {
            final PayTask task = new PayTask(getActivity());
            // payInterceptorWithUrl returns whether the SDK took over the URL; the result model
            // comes back later through this callback.
            return task.payInterceptorWithUrl(url, true, model -> {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7437, new Class[]{H5PayResultModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (model == null)
                    return;
                final String returnUrl = model.getReturnUrl();
                if (!TextUtils.isEmpty(returnUrl) && getActivity() != null) {
                    // The work is posted to the UI thread because it touches the activity and the
                    // WebView.
                    getActivity().runOnUiThread(() -> {
                        if (PatchProxy.proxy(new Object[]{model, returnUrl}, this, changeQuickRedirect, false, 7438, new Class[]{H5PayResultModel.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Activity and finishing state are checked again, since they may change
                        // between posting and running.
                        if (model == null || getActivity() == null || isFinishing())
                            return;
                        // Result code "9000" opens the pay-success page; any other code loads the
                        // SDK's return URL into the WebView.
                        if ("9000".equals(model.getResultCode())) {
                            PaySuccessAct.start(getActivity(), getCurrentPingbackPage());
                        } else if (getWebWidget() != null) {
                            getWebWidget().loadUrl(returnUrl);
                        }
                    });
                }
            });
        } else {
            return false;
        }
    }

    /**
     * 跳转其他app
     */
    public boolean sendUriIntent(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7431, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getActivity() == null) {
            return false;
        }
        try {
            // A null value becomes "" so the prefix checks cannot throw; Intent.parseUri still
            // gets the raw data.
            String safeData = StringUtils.nullToEmpty(data);
            // These two schemes are consumed: reported as handled without launching anything.
            if (safeData.startsWith("taobao://") || safeData.startsWith("tbopen://")) {
                return true;
            }
            // The current page URL is what the blacklist filter treats as the host.
            String host = getWebWidget().getWebView().getUrl();
            // The filter removes entries with iterator.remove, so it changes the list object it is
            // given.
            List<String> forbidScheme = filterForbidScheme(host, CpApp.getApp().getForbidSchemeConfig());
            if (forbidScheme != null) {
                for (String item : forbidScheme) {
                    // Prefix match: the first blacklisted scheme sends a blackListBlock monitor
                    // event and reports the launch as handled, so nothing starts.
                    if (safeData.startsWith(item)) {
                        StatBuilder.monitor()
                                .eventName("blackListBlock")
                                .putExtend("originUrl", (Object) getOriginUrl())
                                .putExtend("scheme", (Object) item)
                                .putExtend("url", (Object) data)
                                .send();
                        return true;
                    }
                }
            }
            Intent intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
            // Clearing component and selector makes the intent resolve by its action and data, not
            // by an explicit target named in the URI.
            intent.setComponent(null);
            // Intent.setSelector exists only from API 15.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // Returns false when nothing can handle the intent. Parse errors are also reported as
            // false.
            if (getActivity().getPackageManager().resolveActivity(intent, 0) == null)
                return false;
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // Parse errors and launch failures both report false.
            return false;
        }
    }

    /**
     * 通过起点网页域名，过滤scheme黑名单
     *
     * @param host            h5网页域名
     * @param forbidSchemeCfg 黑名单配置
     */
    private List<String> filterForbidScheme(String host, List<String> forbidSchemeCfg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, forbidSchemeCfg}, this, changeQuickRedirect, false, 7436, new Class[]{String.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // 不为空才进行scheme过滤
        if (!ListUtils.isEmpty((Collection) forbidSchemeCfg)) {
            Iterator<String> iterator = forbidSchemeCfg.iterator();
            while (iterator.hasNext()) {
                String scheme = iterator.next();
                // 域名匹配配置时，alipay开头的scheme移出黑名单
                if (TextUtils2.matches2(host, CpApp.getApp().getAlipayAllowedHosts())) {
                    if (scheme.startsWith("alipay")) {
                        iterator.remove();
                    }
                } else if (filterForbidScheme(host, scheme)) {
                    iterator.remove();
                }
            }
        }
        return forbidSchemeCfg;
    }

    /**
     * 子类在拦截器里面确认该scheme是否合法
     *
     * @param host
     * @param scheme
     * @return true:不合法  false:合法
     */
    public boolean filterForbidScheme(String host, String scheme) {
        // By default every blacklist entry is kept.
        return false;
    }

    /**
     * 当不能识别时，子类实现自行的拦截统一在这里
     *
     * @param url
     * @param fromPingback 跳转源头pingback
     */
    public boolean onWebViewNormalHttpUrlLoading(String url, PingbackPage fromPingback) {
        // Returning false by default lets the WebView load the URL itself.
        return false;
    }

    /**
     * 是否支持唤起第三方应用
     */
    public boolean supportThirdPartIntent() {
        // By default other apps may be launched.
        return true;
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 7432, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(webView, url);
        // Refreshed after each load so the close button appears once the web history allows going
        // back.
        invalidateTitleClose();
    }

    private void invalidateTitleClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebTitleWidget == null)
            return;
        if (getWebWidget().canGoBack()) {
            mWebTitleWidget.showClose();
        } else {
            mWebTitleWidget.hideClose();
        }
    }

    @Override
    public void onTitleBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back steps through the web history first and closes the activity only from the first
        // page.
        if (!getWebWidget().canGoBack()) {
            finishActivity();
        } else {
            getWebWidget().goBack();
        }
    }

    @Override
    public void onTitleCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Close finishes the activity whatever the history.
        finishActivity();
    }
}
