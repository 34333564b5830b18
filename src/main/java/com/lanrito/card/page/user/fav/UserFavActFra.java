/*
 * Favorites page fragment on UserFavBaseFra, with tab type 2 and a title bar with a back button.
 * It makes sure a PingbackPage exists before the base class picks the logged-in or logged-out
 * child: onActivityCreated creates the page before calling super, and a later onStart either
 * creates it or refreshes its session. newInstance stores the caller's page under "page", which
 * initPingbackPage reads back.
 */
package com.lanrito.card.page.user.fav;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class UserFavActFra extends UserFavBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getTabType() {
        // The base class passes this value to UserFavCouponFra.newInstance when the user is logged
        // in.
        return 2;
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16593, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This must come before super, because super.onActivityCreated picks a child at once. If
        // the order were reversed, a logged-out child would be built with a null page, since only
        // a coupon child gets later page updates.
        initPingbackPage();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Outside the create lifecycle this runs again. Because the page already exists by then,
        // it only refreshes the page's session.
        if (!isSupportOnCreateLifecycle()) {
            initPingbackPage();
        }
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("收藏夹"));
    }

    private void initPingbackPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first call builds and stores the page. Every later call only refreshes the session
        // of the existing one.
        if (getPingbackPage() == null) {
            // The page is derived from the caller's argument page with session stats. Business,
            // bid and channel are then overwritten for this screen.
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPageWithSessionStat((PingbackPage) getArgumentSerializable("page"),
                    "collect", "collect");
            pingbackPage.setBusiness("collect");
            pingbackPage.setBid("");
            pingbackPage.setChannel(0);
            // setPingbackPage also forwards the page to a UserFavCouponFra child if one is shown.
            setPingbackPage(pingbackPage);
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
            setPageBackEventEnable(true);
        } else {
            PingbackPageUtil.refreshSession(getPingbackPage());
        }
    }

    @Override
    public void onContentReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage pingbackPage = getPingbackPage();
    }

    public static UserFavActFra newInstance(Context context, PingbackPage pingbackPage) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 16598, new Class[]{Context.class, PingbackPage.class}, UserFavActFra.class);
        if (proxyResult.isSupported) {
            return (UserFavActFra) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", pingbackPage);
        // The bundle becomes the fragment's arguments, which initPingbackPage reads through
        // getArgumentSerializable("page").
        return (UserFavActFra) Fragment.instantiate(context, UserFavActFra.class.getName(), bundle);
    }
}
