/*
 * Cart fragment for the activity. newInstance stores the PingbackPage in the arguments under
 * "page". initData then loads the web-cart flag through the base class, reads the page back, tags
 * it with "cart" and a session, and enables page-view and back events. When the base class builds
 * the logged-in or logged-out fragment, this class first sets the title's visibility. A later
 * return to view refreshes the page's session. Tab mode true and cart type 0 are what the base
 * class forwards to the cart fragments.
 */
package com.lanrito.card.page.ali.cart;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * @describe 购物车Fra
 * 用户未登录情况, 显示登录提醒
 * 用户已登录情况, 显示登录态购物车
 */
@Deprecated
public class AliCartActFra extends AliCartBaseFra {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in initData; null before that runs or if the arguments carried no page.
     */
    private PingbackPage pingbackPage;

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.initData sets webCartEnabled, which getLoggedInFragment reads, so it has to stay
        // first.
        super.initData();
        pingbackPage = (PingbackPage) getArgumentSerializable("page");
        // The field ends up holding the value returned for "cart", not the raw argument.
        pingbackPage = PingbackPageUtil.resetFromPageWithSession(pingbackPage, "cart");
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("购物车"));
    }

    @Override
    public boolean isTabMode() {
        return true;
    }

    /**
     * Cart type 0 is forwarded to both the new and the old web cart.
     */
    @Override
    public int getCartType() {
        return 0;
    }

    @Override
    public Fragment getLoggedInFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7691, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // With the web cart on, the title view is made invisible. Otherwise it is shown, so only
        // the old cart keeps this fragment's "购物车" title.
        if (isWebCartEnabled()) {
            ViewUtils.setInvisible(getTitleViewMaybeNull());
        } else {
            ViewUtils.setVisible(getTitleViewMaybeNull());
        }
        return  super.getLoggedInFragment();
    }

    @Override
    public Fragment getLoggedOutFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7692, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The login tip always shows the title, undoing a hide from an earlier logged-in state.
        ViewUtils.setVisible(getTitleViewMaybeNull());
        return super.getLoggedOutFragment();
    }

    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int triggerReason) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : (byte) 0), new Integer(triggerReason)}, this, changeQuickRedirect, false, 7693, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(showToUser, triggerReason);
        // A show with isSupportOnCreateLifecycle true leaves the session set in initData
        // untouched. Only other shows refresh it.
        if (showToUser && !isSupportOnCreateLifecycle()) {
            reportPageShow();
        }

    }

    @Override
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    private void reportPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPageUtil.refreshSession(pingbackPage);
    }

    /**
     * The bundle key "page" must match the one initData reads back. Fragment.instantiate creates
     * the fragment and attaches the bundle as its arguments.
     */
    public static AliCartActFra newInstance(Context context, PingbackPage currentPingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, currentPingbackPage}, null, changeQuickRedirect, true, 7695, new Class[]{Context.class, PingbackPage.class}, AliCartActFra.class);
        if (result.isSupported) {
            return (AliCartActFra) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", currentPingbackPage);
        return (AliCartActFra) AliCartActFra.instantiate(context, AliCartActFra.class.getName(), bundle);
    }

}
