/*
 * Shows the cart page in the base web fragment, with no title back button. initData takes the page
 * URL from the app and the bottom margin from the fragment arguments. initContentView pushes the
 * content view below the title bar and above that margin. onActivityCreated switches to the
 * content web view and then loads the URL. newInstance fills the bottomMargin argument; a fragment
 * built without it gets a margin of 0.
 */
package com.lanrito.card.page.ali.apdk.fra.cart;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Describle：
 * 阿里授权购物车
 *
 */
@Deprecated
public class AliOldWebCartFra extends AliWebBaseFra {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cart URL that initData reads from the app. loadUrl and getOriginUrl both read it, so initData
   * must have run before either is used.
   */
  private String originUrl;
  private int bottomMargin;
  private PingbackPage pingbackPage;

  @Override
  public boolean hasTitleBack() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7439, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;    super.onActivityCreated(savedInstanceState);
    setContentWebView(false);
    loadUrl();
  }

  @Override
  public void initTitleView() {
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7440, new Class[0], Void.TYPE).isSupported) return;
    originUrl = CpApp.getApp().getCartUrl();
    bottomMargin = getArgumentInt("bottomMargin", 0);
  }

  @Override
  public void initContentView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7441, new Class[0], Void.TYPE).isSupported) return;
    // The cast assumes the content view's layout params carry margins. The top margin is the title
    // bar height dimension, so the page starts under the bar.
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getWebWidget().getContentView().getLayoutParams();
    p.topMargin = (int) getResources().getDimension(R.dimen.cp_title_bar_height);
    p.bottomMargin = bottomMargin;
  }

  public void setPingbackPage(PingbackPage pingbackPage) {
    if (PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 7442, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) return;    this.pingbackPage = pingbackPage;
    setCurrentPingbackPage(pingbackPage);
  }

  @Override
  public String getOriginUrl() {
    return originUrl;
  }

  private void loadUrl() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7443, new Class[0], Void.TYPE).isSupported) return;
    // loadInitUrlByTrade gets the first chance to load. The cart URL is loaded straight into the
    // web widget only when that call returns false.
    if (!loadInitUrlByTrade(originUrl)) {
      getWebWidget().loadUrl(originUrl);
    }
  }

  @Override
  public boolean isFromBackground() {
    return false;
  }

  public static AliOldWebCartFra newInstance(Context context, int bottomMargin) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(bottomMargin)}, null, changeQuickRedirect, true, 7444, new Class[]{Context.class, Integer.TYPE}, AliOldWebCartFra.class);
    if (result.isSupported) return (AliOldWebCartFra) result.result;
    Bundle args = new Bundle();
    // This key must match the one read in initData, which falls back to 0 when it is absent.
    args.putInt("bottomMargin", bottomMargin);
    return (AliOldWebCartFra) Fragment.instantiate(context, AliOldWebCartFra.class.getName(), args);
  }
}
