/*
 * Builds a new StidApp from a page, entrance, business and optional bid; the three-argument
 * overload forwards to the four-argument one with a null bid, and each step yields to the
 * PatchProxy hook when it reports isSupported.
 */
package com.lanrito.sqkb.component.core.router.stid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.stid.bean.StidApp;

public class StidAppFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static StidApp createApp(String page, String entrance, String business) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, entrance, business}, null, changeQuickRedirect, true, 23457, new Class[]{String.class, String.class, String.class}, StidApp.class);
        if (proxyResult.isSupported) {
            return (StidApp) proxyResult.result;
        } else {
            // Passes null as the bid, whereas StidParamsBuilder.of sets the bid to "".
            return createApp(page, entrance, business, null);
        }
    }

    public static StidApp createApp(String page, String entrance, String business, String bid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, entrance, business, bid}, null, changeQuickRedirect, true, 23458, new Class[]{String.class, String.class, String.class, String.class}, StidApp.class);
        if (proxyResult.isSupported) {
            return (StidApp) proxyResult.result;
        } else {
            // A fresh StidApp is made on every call; extend, fromStid and fromIncrementPos are not
            // set by this method.
            StidApp stidApp = new StidApp();
            stidApp.setPage(page);
            stidApp.setEntrance(entrance);
            stidApp.setBusiness(business);
            stidApp.setBid(bid);

            return stidApp;
        }
    }


}
