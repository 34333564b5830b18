/*
 * Swaps this page's content fragment between a logged-in and a logged-out fragment supplied by
 * subclasses, using the account binding store's login check. The fragment registers with the
 * LoginStateNotifier singleton once its activity is created and unregisters in onDestroy, so
 * account callbacks arrive only between those points. A refresh runs on start, when the fragment
 * is shown again, and on an account change while visible and not finishing. lastLoginState makes a
 * refresh with an unchanged state do nothing, so the content is replaced only on the first refresh
 * or when the state flips.
 */
package com.lanrito.card.page.ali.apdk.fra.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.accountsync.AliAccountListener;
import com.lanrito.card.background.accountsync.LoginStateNotifier;
import com.lanrito.card.page.aframe.CpFragment;

/**
 * 描述：根据淘宝授权状态切换显示的ContentFragment
 */
public abstract class AliFrameBaseFra extends CpFragment implements AliAccountListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Boolean lastLoginState;

    /**
     * 获取登录后的ContentFragment
     */
    public abstract Fragment getLoggedInFragment();

    /**
     * 获取未登录的Fragment
     */
    public abstract Fragment getLoggedOutFragment();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When a Robust hot patch is installed for this method, PatchProxy runs it and the
        // original body is skipped; the same guard opens most methods in both files.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7419, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Page setup runs first; the listener is added only afterwards.
        setContentFragmentFrameView();
        LoginStateNotifier.getInstance().addListener(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // A hidden fragment skips the refresh here; onHiddenChanged catches up when it is shown.
        if (!isHidden()) {
            refreshContentByLogin();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        LoginStateNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7422, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshContentByLogin();
        }
    }

    @Override
    public void onAliAccountChanged(boolean login) {
        if (PatchProxy.proxy(new Object[]{new Byte(login ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7423, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A change while hidden or finishing is ignored, but lastLoginState keeps the old value,
        // so the next visible refresh still sees the difference and swaps.
        if (!isFinishing() && !isHidden()) {
            refreshContentByLogin();
        }
    }

    /**
     * The decor's content frame holds the content fragment (no content view of its own); runs the
     * page hooks as setContentView would.
     */
    private void setContentFragmentFrameView() {
        initPage();
    }

    /**
     * 根据登录状态刷新ContentFragment
     */
    public void refreshContentByLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getAppContext(), null));
        // A null value means no content has been set yet, so the first call always swaps; after
        // that, true then true does nothing, while true then false swaps.
        if (lastLoginState == null || lastLoginState != isLogin) {
            lastLoginState = isLogin;
            // The logged-in fragment is also shown while logged out if the app asks for the
            // authorized page; lastLoginState still records the real login result.
            if (isLogin || CpApp.getApp().shouldShowAuthorizedPage()) {
                resetContentFragment(getLoggedInFragment());
            } else {
                resetContentFragment(getLoggedOutFragment());
            }
        }
    }

}
