/*
 * Bundles an activity, a URL and a pingback page for TradeLauncher.openTarget, which forwards them
 * to the in-app web page. Instances come only from create and cannot be changed afterwards.
 * Nothing is checked at creation, so a null or empty URL is caught later by the launcher, which
 * then opens nothing.
 */
package com.lanrito.card.bu.trade;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class TradeTarget {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private String url;
    private PingbackPage pingbackPage;

    private TradeTarget(Activity activity, String url, PingbackPage pingbackPage) {
        this.activity = activity;

        this.pingbackPage = pingbackPage;
        this.url = url;
    }

    public static TradeTarget create(Activity activity, String url, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, pingbackPage}, null, changeQuickRedirect, true, 5159, new Class[]{Activity.class, String.class, PingbackPage.class}, TradeTarget.class);
        if (result.isSupported) {
            return (TradeTarget) result.result;
        } else {
            return new TradeTarget(activity, url, pingbackPage);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Passed through unchanged to AliWebPageAct.open together with the activity and URL.
     */
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public String getUrl() {
        return url;
    }
}
