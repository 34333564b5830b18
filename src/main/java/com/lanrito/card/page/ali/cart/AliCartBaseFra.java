/*
 * Base fragment that picks the cart fragment for the logged-in and logged-out states from a
 * web-cart flag read from the app in initData. Logged in, it builds AliWebCartFra or
 * AliOldWebCartFra and hands it the subclass's PingbackPage. Logged out, it builds an
 * AliLoginTipFra with the same image and one of two prompt texts. Subclasses supply tab mode, cart
 * type and the page. Before initData runs the flag is false, so the old cart and old prompt are
 * chosen.
 */
package com.lanrito.card.page.ali.cart;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.apdk.fra.base.AliFrameBaseFra;
import com.lanrito.card.page.ali.apdk.fra.cart.AliOldWebCartFra;
import com.lanrito.card.page.ali.apdk.fra.cart.AliWebCartFra;
import com.lanrito.card.page.ali.apdk.fra.tip.AliLoginTipFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @describe 购物车基础容器Fra
 */
@Deprecated
public abstract class AliCartBaseFra extends AliFrameBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否启用Web版新购物车
     */
    protected boolean webCartEnabled;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sampled once per initData call, so later changes in the app are not seen until initData
        // runs again.
        webCartEnabled = CpApp.getApp().isWebCartEnabled();
    }

    /**
     * 是否启用Web版新购物车
     */
    public boolean isWebCartEnabled() {
        return webCartEnabled;
    }

    @Override
    public Fragment getLoggedInFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7697, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (webCartEnabled) {
            //使用新购物车
            AliWebCartFra webCartFra = AliWebCartFra.newInstance(getActivity(), isTabMode(), getCartType());
            // The page is whatever the subclass holds at this call, and may be null.
            webCartFra.setPingbackPage(getPingbackPage());
            return webCartFra;
        } else {
            //使用旧购物车
            AliOldWebCartFra oldWebCartFra = AliOldWebCartFra.newInstance(getActivity(), getCartType());
            oldWebCartFra.setPingbackPage(getPingbackPage());
            return oldWebCartFra;
        }
    }

    @Override
    public Fragment getLoggedOutFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7698, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (webCartEnabled) {
            // The tip uses getCurrentPingbackPage rather than the subclass's getPingbackPage. Only
            // the prompt text differs between the two branches.
            return AliLoginTipFra.newInstance(getContext(), getCurrentPingbackPage(), R.mipmap.ic_page_ali_cart_login_tip, "登录查看淘宝购物车\n大额优惠券");
        } else {
            return AliLoginTipFra.newInstance(getContext(), getCurrentPingbackPage(), R.mipmap.ic_page_ali_cart_login_tip, "授权淘宝登录\n一键查看购物车商品");
        }
    }

    /**
     * Forwarded only to AliWebCartFra.
     */
    public abstract boolean isTabMode();

    public abstract int getCartType();

    public abstract PingbackPage getPingbackPage();
}
