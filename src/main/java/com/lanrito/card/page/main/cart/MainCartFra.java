/*
 * Cart screen fragment built on AliCartBaseFra. It puts a white title on a colourful background
 * and shows or hides that title based on login state and on whether the web cart is enabled. It
 * also owns the pingback page used for tracking. initPingbackPage creates that page lazily: first
 * from onActivityCreated, then again each time the screen becomes visible. getPingbackPage hands
 * the page to the base class. Most methods first ask PatchProxy whether a registered patch handles
 * the call, and return early with the patch's result if so.
 */
package com.lanrito.card.page.main.cart;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.ali.cart.AliCartBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

/**
 * 购物车首页
 */
@Deprecated
public class MainCartFra extends AliCartBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11356, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This runs before the superclass setup, so getPingbackPage already returns a page while
        // super.onActivityCreated executes.
        initPingbackPage();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // White, drawn over the colourful title background.
        addTitleMiddleTextView("购物车").setTextColor(Color.WHITE);
        getTitleView().setBackgroundResource(R.drawable.shape_title_bg_colorful);
    }

    @Override
    public Fragment getLoggedInFragment() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11358, new Class[0], Fragment.class);
        if (patchProxyResult.isSupported) {
            return (Fragment) patchProxyResult.result;
        }
        // With the web cart enabled the title is made invisible rather than removed from layout,
        // so it keeps its space. Otherwise it is made visible.
        if (isWebCartEnabled()) {
            ViewUtils.setInvisible(getTitleViewMaybeNull());
        } else {
            ViewUtils.setVisible(getTitleViewMaybeNull());
        }
        return super.getLoggedInFragment();
    }

    @Override
    public Fragment getLoggedOutFragment() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11359, new Class[0], Fragment.class);
        if (patchProxyResult.isSupported) {
            return (Fragment) patchProxyResult.result;
        }
        // The logged-out state always shows the title, which undoes any hiding done by
        // getLoggedInFragment.
        ViewUtils.setVisible(getTitleViewMaybeNull());
        return super.getLoggedOutFragment();
    }

    @Override
    public int getCartType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : DensityUtils.dpToPx(getContext(), 49.0f);
    }

    @Override
    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShowToUser, int fromType) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowToUser ? (byte) 1 : (byte) 0), new Integer(fromType)}, this, changeQuickRedirect, false, 11361, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isShowToUser, fromType);
        // Only a change to visible is handled, and only when isSupportOnCreateLifecycle is false.
        // Hiding the screen does nothing here.
        if (!isShowToUser || isSupportOnCreateLifecycle()) {
            return;
        }
        initPingbackPage();
    }

    @Override
    public void initContentView() {
    }

    /**
     * The first call builds the cart page, makes it the current pingback page and enables the
     * common page-view event. Every later call only refreshes the session of the existing page, so
     * showing the screen again starts a new session on the same page object.
     */
    private void initPingbackPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage pingbackPage = this.pingbackPage;
        if (pingbackPage == null) {
            this.pingbackPage = PingbackPageUtil.createPage("cart", StidAppFactory.createApp("cart", "main_tab_cart", "cart"));
            PingbackPage newPage = this.pingbackPage;
            // This guards against createPage returning null. setCurrentPingbackPage still receives
            // whatever value the field holds.
            if (newPage != null) {
                newPage.setBid("");
            }
            setCurrentPingbackPage(this.pingbackPage);
            setPageCommonPvEventEnable(true);
            return;
        }
        PingbackPageUtil.refreshSession(pingbackPage);
    }

    @Override
    public boolean isTabMode() {
        return false;
    }
}
