/*
 * Sets up the cart collection page when it is hosted as a main tab. It reserves 46dp of bottom
 * padding on the root view, records cart mode 1 in the shared app state, and creates or refreshes
 * a pingback page whenever the tab becomes visible. newInstance puts the start tab index into the
 * fragment arguments, and getInitialPosition reads it back from there. Each time the cart tip is
 * shown, the first tab is refreshed. Every method first asks the Robust PatchProxy whether a hot
 * patch replaces it, and if so returns the patch's result instead.
 */
package com.lanrito.card.page.user.newcart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.user.newcart.base.BaseCollectionParentFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

public class MainCollectionParentFra extends BaseCollectionParentFra implements CartTipView {
    /**
     * Robust patch hook; it stays null unless a patch is loaded, and then every proxy check
     * reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by initPingbackPage and reused afterwards; it is null until the tab is first
     * shown or the page is requested.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onSupportShowToUserChanged(boolean visibleToUser, int trigger) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibleToUser ? (byte) 1 : (byte) 0), new Integer(trigger)}, this, changeQuickRedirect, false, 17441, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(visibleToUser, trigger);
        // Pingback and tab-shown bookkeeping run only when becoming visible, and only when
        // isSupportOnCreateLifecycle returns false.
        if (visibleToUser && !isSupportOnCreateLifecycle()) {
            initPingbackPage();
            CpApp.getAppState().onCartTabShown();
        }
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // 46dp converted to pixels for the screen density; for example, density 3.0 gives 138px.
        int h = DensityUtils.dpToPx(getContext(), 46.0f);
        View rootView = getRootView();
        // getRootView may return null, in which case the padding is skipped instead of failing.
        if (rootView != null) {
            rootView.setPadding(0, 0, 0, h);
        }
        // Cart mode 1 is written again every time the content view is built.
        CpApp.getAppState().setCartMode(1);
    }

    // Creates the tab's pingback page on first use; later calls only refresh it.
    private void initPingbackPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first call also hands the page to the base class and enables page-view tracking,
        // with an empty bid and channel 0.
        if (pingbackPage == null) {
            pingbackPage = PingbackPageUtil.createPage("maintab_cart",
                    StidAppFactory.createApp("maintab_cart", "main_tab_cart", "cart"));
            pingbackPage.setBid("");
            pingbackPage.setChannel(0);
            setPingbackPage(pingbackPage);
            setPvEnabled(true);
        } else {
            PingbackPageUtil.refreshSession(pingbackPage);
        }
    }

    @Override
    public PingbackPage getCollectionPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17444, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Building the page here means callers get one even if the tab was never shown.
        initPingbackPage();
        return pingbackPage;
    }

    @Override
    public int getInitialPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17445, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to position 0 when the arguments carry no tabIndex.
        return getArgumentInt("tabIndex", 0);
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the shown event acts; the hidden and data-cached callbacks below are empty.
        refreshFirstTab();
    }

    @Override
    public void onTipHidden() {
    }

    @Override
    public void onDataCached(CartTipView.Listener2 listener) {
    }

    /**
     * Going through instantiate attaches the bundle as the fragment's arguments, so the values
     * survive recreation and are read back by getInitialPosition.
     */
    public static MainCollectionParentFra newInstance(Context context, int initPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(initPos)}, null, changeQuickRedirect, true, 17447, new Class[]{Context.class, Integer.TYPE}, MainCollectionParentFra.class);
        if (result.isSupported) {
            return (MainCollectionParentFra) result.result;
        }
        Bundle args = new Bundle();
        args.putInt("tabIndex", initPos);
        args.putBoolean("mainTab", true);
        return (MainCollectionParentFra) instantiate(context, MainCollectionParentFra.class.getName(), args);
    }
}
