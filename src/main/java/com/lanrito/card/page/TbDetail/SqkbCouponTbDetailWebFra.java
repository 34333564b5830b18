package com.lanrito.card.page.TbDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.TbDetail.widget.TbDetailBottomWidget;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Description：商品详情页面
 */
public class SqkbCouponTbDetailWebFra extends CpOperWebBaseFra implements ExListener {

    private Coupon coupon;

    /**
     * Starts empty so getLoadUrl has a string before initData runs; initData then replaces it with
     * whatever getArgumentString returns for "loadUrl".
     */
    private String loadUrl = "";

    private TbDetailBottomWidget bottomWidget;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in initData by PingbackPageUtil.resetFromPage from the caller's page and
     * "taobao_coupon". The same object goes to the base class, to both stat events and to the
     * rules browser launch.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6932, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        // Loads the URL taken from the arguments, and only after the base onActivityCreated and
        // setContentWebView have run.
        loadInitUrlByAlibc();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6933, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "taobao_coupon");
        coupon = (Coupon) getArgumentSerializable("coupon");
        loadUrl = getArgumentString("loadUrl");
        // The page and the pv and back event flags are set before super.initData is called, so the
        // base initialisation already sees them.
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
        super.initData();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6934, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This one pixel value is used both as the WebView's bottom margin and as the bar's
        // height, so the bar fills exactly the strip the page gives up. For example, at a density
        // of 3.0 both become 144px.
        int bottomMargin = DensityUtils.dpToPx(getContext(), 48f);

        ((ViewGroup.MarginLayoutParams) getWebWidget().getWebView().getLayoutParams()).bottomMargin = bottomMargin;

        bottomWidget = new TbDetailBottomWidget(getActivity());
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameMatchWidthParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = bottomMargin;
        // The bar is added to the fragment's decor view at full width and anchored to the bottom
        // by gravity.
        getExDecorView().addView(bottomWidget.getContentView(), layoutParams);
        // Taps on the bar are routed to onWidgetViewClick, this fragment's ExListener callback.
        bottomWidget.setOnWidgetViewClickListener((view) -> onWidgetViewClick(view));

        // An exposure event for the rules button is sent each time the content view is built,
        // carrying the coupon's fields through couponToMap.
        StatBuilder.view("coupon_detail_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "coupon"))
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("规则按钮曝光")
                .send();
    }

    @Override
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6935, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the web widget only while both the widget and the host
        // activity exist.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadInitUrlByAlibc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().loadUrl(getLoadUrl());
    }

    @Override
    public boolean sendUriIntent(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6937, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // 拦截淘宝客户端协议
        String safeUrl = StringUtils.nullToEmpty(url);
        if (safeUrl.startsWith("taobao://") || safeUrl.startsWith("tbopen://")) {
            return true;
        }
        return super.sendUriIntent(url);
    }

    @Override
    public void onWebViewPageFinished(WebView webview, String url) {
        if (PatchProxy.proxy(new Object[]{webview, url}, this, changeQuickRedirect, false, 6938, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(webview, url);
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        return pingbackPage;
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6939, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the rebate rules document URL from the online config in BrowserActivity. It then
        // records the click with the same module base info and coupon map as the exposure event.
        BrowserActivity.startActivity(getActivity(), CpApp.getOnlineConfig().getRebateDocumentUrl(), pingbackPage);
        StatBuilder.click("coupon_detail_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "coupon"))
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("规则按钮点击")
                .send();
    }

    public static SqkbCouponTbDetailWebFra newInstance(Context context, Coupon coupon, String loadUrl, PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, coupon, loadUrl, page}, null, changeQuickRedirect, true, 6940, new Class[]{Context.class, Coupon.class, String.class, PingbackPage.class}, SqkbCouponTbDetailWebFra.class);
        if (proxyResult.isSupported) {
            return (SqkbCouponTbDetailWebFra) proxyResult.result;
        }
        // The bundle keys must match those read back in initData: "coupon", "loadUrl" and "page".
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", coupon);
        bundle.putString("loadUrl", loadUrl);
        bundle.putSerializable("page", page);
        return (SqkbCouponTbDetailWebFra) instantiate(context, SqkbCouponTbDetailWebFra.class.getName(), bundle);
    }

}
