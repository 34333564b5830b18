/*
 * Hosts the cart web page under a coupon header and a pull-to-refresh layout, and looks up coupons
 * for the items in the cart. When a page from the cart URL finishes loading with the network up, a
 * handler message injects a loader script 200 ms later. The page answers through the tbHandler
 * JavaScript bridge; its JSON is parsed into coupon items and posted back through the same handler
 * to CouponFinder.find. onResult and onNoResult end the refresh and update the header, but only
 * while the refresh layout is still loading. Header clicks open other pages and send cart_click
 * stats. Each method with a PatchProxy.proxy call returns early when that call reports
 * isSupported.
 */
package com.lanrito.card.page.ali.apdk.fra.cart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.ali.apdk.fra.cart.finder.CouponFinder;
import com.lanrito.card.page.user.cart.CartFoundCouponActivity;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.page.web.ali.BaichuanBrowserActivity;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

import java.util.List;

/**
 * Describle：
 * 阿里授权购物车
 *
 */
public class AliWebCartFra extends AliWebBaseFra implements CartHeadView
    .CartHeaderListener, CouponFinder.ResultListener, SqkbSwipeRefreshLayout.OnRefreshMoveListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private PingbackPage pingbackPage;
  private String originUrl;
  private boolean backAble;
  private int bottomMargin;
  private CartHeadView couponHeader;
  private CouponFinder cartPresenter;

  /**
   * Message codes for handler: msgLoadCoupon triggers script injection, and msgCouponData carries
   * the parsed item list in obj.
   */
  private final int msgLoadCoupon = 1;
  private final int msgCouponData = 2;

  private boolean bannerAutoPlay = true;
  /**
   * Set on the first page finish that has network, so the cart_page view stat is sent once per
   * fragment instance.
   */
  private boolean pageReported;

  /**
   * Created without an explicit Looper, so it binds to the thread that builds the fragment. Script
   * injection and finder calls run through dispatchMessage on that thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7474, new Class[]{Message.class}, Void.TYPE).isSupported) return;      AliWebCartFra.this.dispatchMessage(msg);
    }
  };

  @Override
  public void onAmountChanged(int amount) {

  }

  @Override
  public boolean hasTitleBack() {
    return true;
  }

  @Override
  public void initTitleView() {
    
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7445, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;    super.onActivityCreated(savedInstanceState);
    setContentWebView(true);
    // Despite its name, hideLoading starts the automatic refresh and resets the header to its
    // no-result state, unless a refresh is already running.
    hideLoading();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7446, new Class[0], Void.TYPE).isSupported) return;    super.onDestroy();
    // The finder is null when initData never ran.
    if (cartPresenter != null) {
      cartPresenter.cancel();
    }
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7447, new Class[0], Void.TYPE).isSupported) return;
    originUrl = CpApp.getApp().getCartUrl();
    backAble = getArgumentBoolean("backAble", true);
    bottomMargin = getArgumentInt("bottomMargin", 0);
    cartPresenter = new CouponFinder();
    cartPresenter.setHead(this);
  }

  @Override
  public void initContentView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7448, new Class[0], Void.TYPE).isSupported) return;
    //添加JSHandler
    getWebWidget().addJavascriptInterface(new TbHandler(), "tbHandler");
    getWebWidget().setJavaScriptEnabled(true);

    //添加头部
    FrameLayout container = getSrlContainer();
    couponHeader = new CartHeadView(getActivity(), backAble);
    couponHeader.setListener(this);
    // The header is 170 dp tall, and the web view's top margin below uses the same 170 dp, so the
    // page begins right under it. At density 2 both come to about 340 px, so changing one without
    // the other leaves an overlap or a gap.
    container.addView(couponHeader.getContentView(), LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 170.0F)));

    //设置margin
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getWebWidget().getWebView().getLayoutParams();
    p.topMargin = DensityUtils.dpToPx(getContext(), 170.0F);
    p.bottomMargin = bottomMargin;

    // Sets the pull-to-refresh offset to 150 dp, about 300 px at density 2. This fragment also
    // receives the layout's move callbacks, such as format.
    getSrlRefresh().setRefreshOffset(true, DensityUtils.dpToPx(getContext(), 150.0F));
    getSrlRefresh().setOnRefreshMoveListener(this);
  }

  @Override
  public void onBackClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7449, new Class[]{View.class}, Void.TYPE).isSupported) return;    finishActivity();
  }

  @Override
  public void onHelpClick(View v, int what) {
    // The help landing page opens for any value of what. The click stat is sent only for 1, 2 or
    // 3, as operation 2 with banner_type 3, 2 and 1 respectively.
    if (PatchProxy.proxy(new Object[]{v, new Integer(what)}, this, changeQuickRedirect, false, 7450, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) return;    BrowserActivity.startActivity(getActivity(), "http://m.landing.example/operation/landing/115/?type=1", PingbackPageUtil.copyPageWithStatModel(pingbackPage, "banner"));
    switch (what) {
      case 1:
        showCountAndAmount(2, 3);
        break;
      case 2:
        showCountAndAmount(2, 2);
        break;
      case 3:
        showCountAndAmount(2, 1);
        break;
    }
  }

  @Override
  public void onActionClick(View v, int action) {
    if (PatchProxy.proxy(new Object[]{v, new Integer(action)}, this, changeQuickRedirect, false, 7451, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
    // Every handled action sends operation 1. Action 1 restarts loading (banner_type 3), 2 opens
    // the landing page (2) and 3 opens the found-coupon activity (1). Any other value does
    // nothing.
    switch (action) {
      case 1:
        onReloadClick(v);
        showCountAndAmount(1, 3);
        break;
      case 2:
        openLandingPage(v);
        showCountAndAmount(1, 2);
        break;
      case 3:
        bindCountViews(v);
        showCountAndAmount(1, 1);
        break;
    }
  }

  /**
   * 上报购物车统计
   */
  private void showCountAndAmount(int operation, int banner_type) {
    // Sends a cart_click event with the banner-module base info from pingbackPage and both values
    // as extend fields. For example, onActionClick(v, 2) sends operation 1 with banner_type 2.
    if (PatchProxy.proxy(new Object[]{new Integer(operation), new Integer(banner_type)}, this, changeQuickRedirect, false, 7452, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
    StatBuilder.click("cart_click")
        .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "banner"))
        .putExtend("operation", operation)
        .putExtend("banner_type", banner_type)
        .send();
  }

  @Override
  public void onLoadingFinished(int finishType) {
    bannerAutoPlay = false;
  }

  public void bindCountViews(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7453, new Class[]{View.class}, Void.TYPE).isSupported) return;
    CartFoundCouponActivity.startActivity(getActivity(), PingbackPageUtil.copyPageWithStatModel(pingbackPage, "banner"));
  }

  public void onReloadClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7454, new Class[]{View.class}, Void.TYPE).isSupported) return;
    hideLoading();
  }

  public void openLandingPage(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7455, new Class[]{View.class}, Void.TYPE).isSupported) return;
    BrowserActivity.startActivity(getActivity(), "http://m.landing.example/operation/landing/116/?type=1", PingbackPageUtil.copyPageWithStatModel(pingbackPage, "banner"));
  }

  private void hideLoading(){
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7456, new Class[0], Void.TYPE).isSupported) return;
    // Acts only when no refresh is running, so repeated calls don't restart one. It starts an
    // automatic refresh and puts the header into its no-result state.
    if (!getSrlRefresh().isRefreshLoading()) {
      getSrlRefresh().autoRefresh(true);
      couponHeader.onNoResult();
    }
  }

  @Override
  public void format(float alpha) {
    if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 7457, new Class[]{Float.TYPE}, Void.TYPE).isSupported) return;
    // Passes the drag alpha on to the header's loading indicator.
    couponHeader.setLoadingAlpha(alpha);
  }

  @Override
  public void onRefresh() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7458, new Class[0], Void.TYPE).isSupported) return;
    reloadPage();
  }

  private void showCouponResult(FindCouponResult cartInfo) {
    if (PatchProxy.proxy(new Object[]{cartInfo}, this, changeQuickRedirect, false, 7459, new Class[]{FindCouponResult.class}, Void.TYPE).isSupported) return;
    // Results are shown only while a refresh is still loading. If an error path has already ended
    // the refresh, a late result is dropped.
    if (!getSrlRefresh().isRefreshLoading()) {
      return;
    }
    getSrlRefresh().setRefreshing(false);
    couponHeader.onResult(cartInfo);
    couponHeader.hideLoading();
  }

  /**
   * Shared by the error, no-network and no-result paths: it ends a running refresh and hides the
   * header's loading, leaving the header's content as it was.
   */
  private void showStrategyState() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7460, new Class[0], Void.TYPE).isSupported) return;
    if (!getSrlRefresh().isRefreshLoading()) {
      return;
    }
    getSrlRefresh().setRefreshing(false);
    couponHeader.hideLoading();
  }

  @Override
  public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7461, new Class[]{WebView.class, String.class}, Boolean.TYPE);
      if (result.isSupported) return (Boolean) result.result;
      // A null url becomes empty, so contains cannot throw. The two login address patterns stay
      // with the base class. Every other navigation opens in BaichuanBrowserActivity, and
      // returning true keeps this web view on its current page.
      String newUrl = StringUtils.nullToEmpty(url);
    if (newUrl.contains("login.m.taobao.com/login") || newUrl.contains("login.taobao.com/member/login")) {
      return super.onWebViewShouldOverrideUrlLoading(view, newUrl);
    }
    BaichuanBrowserActivity.startActivity(getActivity(), newUrl, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "banner"));
    return true;
  }

  @Override
  public String getOriginUrl() {
    return originUrl;
  }

  @Override
  public void onWebViewPageFinished(WebView view, String url) {
    if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7462, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) return;
    // Without network, no coupon lookup is scheduled and any running refresh is ended instead.
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      scheduleCouponLoad(url);
      if (!pageReported) {
        pageReported = true;
        StatBuilder.pv().eventName("cart_page").baseInfo(StatUtil.getBaseInfo(pingbackPage)).send();
      }
    } else {
      showStrategyState();
    }
  }

  @Override
  public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 7463, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) return;    super.onWebViewReceivedError(view, errorCode, description, failingUrl);
    showStrategyState();
  }

  @Override
  public void onReceivedHttpError(WebView view, Object request, WebResourceResponse errorResponse) {
    if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 7464, new Class[]{WebView.class, Object.class, WebResourceResponse.class}, Void.TYPE).isSupported) return;
    showStrategyState();
  }

  private void scheduleCouponLoad(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7465, new Class[]{String.class}, Void.TYPE).isSupported) return;
    // Only pages whose URL starts with the cart URL get the script. Injection runs 200 ms after
    // the finish callback.
    if (StringUtils.startsWithText(url, originUrl)) {
      Message message = handler.obtainMessage();
      message.what = msgLoadCoupon;
      handler.sendMessageDelayed(message, 200);
    }
  }

  private void dispatchMessage(Message message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7466, new Class[]{Message.class}, Void.TYPE).isSupported) return;
    if (message == null) return;
    switch (message.what) {
      case msgLoadCoupon:
        injectCouponScript(message);
        break;
      case msgCouponData:
        updateCartItems(message);
        break;
    }
  }

  private void injectCouponScript(Message message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7467, new Class[]{Message.class}, Void.TYPE).isSupported) return;
    // Delayed messages can arrive after the activity has started finishing, and they are ignored
    // then. An empty script is not invoked.
    if (isFinishing()) return;
    String script = FindCouponUtil.loadFindCouponScript();
    if (!StringUtils.isEmpty(script)) {
      ShareInfoParser.invokeWebScript(getWebWidget(), script);
    }
  }

  private void updateCartItems(Message message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7468, new Class[]{Message.class}, Void.TYPE).isSupported) return;
    if (isFinishing()) return;
    // obj is the list built in tbUserDataV2. It is null when the bridge data was empty or could
    // not be parsed, and it is passed on as it is.
    cartPresenter.find((List<FindCouponUtil.CouponItem>) message.obj);
  }

  @Override
  public void onResult(FindCouponResult cartInfo) {
    if (PatchProxy.proxy(new Object[]{cartInfo}, this, changeQuickRedirect, false, 7469, new Class[]{FindCouponResult.class}, Void.TYPE).isSupported) return;
    if (isFinishing()) return;
    showCouponResult(cartInfo);
  }

  @Override
  public void onNoResult() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7470, new Class[0], Void.TYPE).isSupported) return;
    if (isFinishing()) return;
    showStrategyState();
  }

  private void reloadPage() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7471, new Class[0], Void.TYPE).isSupported) return;
    // The first call loads the cart URL, giving loadInitUrlByTrade the first chance and falling
    // back to a direct load. Later calls reload whatever the web view is showing.
    if (urlLoaded) {
      getWebWidget().reload();
    } else {
      if (!loadInitUrlByTrade(originUrl)) {
        getWebWidget().loadUrl(originUrl);
      }
      urlLoaded = true;
    }
  }

  @Override
  public boolean isFromBackground() {
    return false;
  }

  /**
   * Stays false until reloadPage first loads the page; only reloadPage reads or sets it.
   */
  private boolean urlLoaded;

  public void setPingbackPage(PingbackPage pingbackPage){
    this.pingbackPage = pingbackPage;
  }

  /**
   * initData reads these arguments, with defaults of true and 0 when they are absent.
   */
  public static AliWebCartFra newInstance(Context context, boolean backAble, int bottomMargin) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(backAble ? (byte) 1 : (byte) 0), new Integer(bottomMargin)}, null, changeQuickRedirect, true, 7472, new Class[]{Context.class, Boolean.TYPE, Integer.TYPE}, AliWebCartFra.class);
    if (result.isSupported) return (AliWebCartFra) result.result;
    Bundle args = new Bundle();
    args.putBoolean("backAble", backAble);
    args.putInt("bottomMargin", bottomMargin);
    return (AliWebCartFra) Fragment.instantiate(context, AliWebCartFra.class.getName(), args);
  }

  private class TbHandler {
    @JavascriptInterface
    public void tbUserDataV2(String jsonData) {
      if (PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 7475, new Class[]{String.class}, Void.TYPE).isSupported) return;
      if (Log2.isEnabled()) Log2.logInfo(simpleTag(), "tbUserDataV2 : " + jsonData);
      Message message = handler.obtainMessage(msgCouponData);
      message.obj = FindCouponUtil.parseCoupons(jsonData);
      handler.sendMessage(message);
    }
  }
}
