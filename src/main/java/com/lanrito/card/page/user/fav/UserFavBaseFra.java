/*
 * Base fragment for favorites that hosts one child in a FrameLayout and swaps it on login state. A
 * logged-in user gets a UserFavCouponFra with the subclass's tab type and page, and a logged-out
 * user gets a UserFavUnloginFra. onActivityCreated builds the container, registers with
 * CouponAccountManager and applies the current login state at once, and onDestroy unregisters. The
 * page held here reaches the coupon child when it is created and again whenever setPingbackPage
 * changes it. Subclasses supply getTabType and may override onContentReady, which runs after a
 * logged-in child is switched in.
 */
package com.lanrito.card.page.user.fav;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.coupon.CouponAccountListener;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.cache.TimeRangeChecker;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.page.main.user.placeholder.EmptyUserPlaceholder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public abstract class UserFavBaseFra extends CpFragment implements CouponAccountListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content view whose id is the target of every child transaction. It is set in initContainer.
     */
    private FrameLayout container;
    /**
     * The child now shown, which is removed on the next switch. It is null before the first
     * switch.
     */
    private Fragment currentFragment;
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16599, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // The container must exist before onCouponAccountChanged adds a child into its id.
        initContainer();
        CouponAccountManager.getInstance().addListener(this);
        // Applies the current login state now, rather than waiting for the first listener call.
        onCouponAccountChanged(AccountManager.getInstance().getSessionStore().isLoggedIn());

        trackPageView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with addListener in onActivityCreated, so the manager stops notifying this
        // fragment once it is destroyed.
        CouponAccountManager.getInstance().removeListener(this);
    }

    @Override
    public void onCouponAccountChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16601, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLogin) {
            // Each call builds a new child even if the login state did not change. switchFragment
            // removes the old one.
            UserFavCouponFra couponFra = UserFavCouponFra.newInstance(getActivity(), getTabType());
            couponFra.updatePingbackPage(getPingbackPage());
            switchFragment(couponFra);
            onContentReady();
        } else {
            // The logged-out child takes the page only at creation. Later setPingbackPage calls do
            // not reach it.
            switchFragment(UserFavUnloginFra.newInstance(getActivity(), pingbackPage));
        }
    }

    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 不在启动时段内时发送事件并记录当前时间
        if (!TimeRangeChecker.isInStartPeriod()) {
            EventBusHelper.postEvent(new EmptyUserPlaceholder());
            CpApp.getApp().setLastVisitTime(System.currentTimeMillis());
        }
    }

    private void initContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container = new FrameLayout(getActivity());
        container.setId(R.id.ex_decor_view_fragment_container_fra);
        setContentView(container);
    }

    private void switchFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 16604, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Adding the new child and removing the old one in one transaction makes the swap a single
        // step. A null fragment only clears the container.
        if (fragment != null) {
            fragmentTransaction.add(R.id.ex_decor_view_fragment_container_fra, fragment);
        }
        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, for example on an account change while in the background. The cost is that such a
        // swap may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public abstract int getTabType();

    /**
     * 内容已加载
     */
    public void onContentReady() {

    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 16608, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pingbackPage = pingbackPage;
        // Only a coupon child takes page updates. A logged-out child keeps the page it got at
        // creation.
        if (currentFragment instanceof UserFavCouponFra) {
            ((UserFavCouponFra) currentFragment).updatePingbackPage(pingbackPage);
        }
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }
}
