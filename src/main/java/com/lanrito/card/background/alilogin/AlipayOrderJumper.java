package com.lanrito.card.background.alilogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.net.URLEncoder;

public class AlipayOrderJumper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void jumpToAlipay(Activity activity, String url, PingbackPage pingbackPage) {
        // A null or finishing activity ends the call before any event is sent or intent started.
        if (PatchProxy.proxy(new Object[]{activity, url, pingbackPage}, null, changeQuickRedirect, true, 4350, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing()) {
            return;
        }
        String buildAlipayScheme = buildAlipayScheme(url);
        // The event is sent whether or not Alipay is installed.
        if (!StringUtils.isEmpty(url)) {
            trackAlipayOrder(StringUtils.nullToEmpty(Uri.parse(url).getQueryParameter("unid")));
        }
        // Without Alipay nothing is opened and the caller gets no signal.
        if (AppInstallUtils.isAlipayInstalled(activity)) {
            openAlipayIntent(activity, buildAlipayScheme);
        }
    }

    private static void trackAlipayOrder(String unid) {
        if (PatchProxy.proxy(new Object[]{unid}, null, changeQuickRedirect, true, 4351, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor().eventName("goto_alipay_order").putExtend("unid", (Object) unid).send();
    }

    private static String buildAlipayScheme(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4352, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            url = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
        }
        return "alipays://platformapi/startapp?appId=20000067&url=" + url;
    }

    private static void openAlipayIntent(Activity activity, String schemeUrl) {
        if (PatchProxy.proxy(new Object[]{activity, schemeUrl}, null, changeQuickRedirect, true, 4353, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The scheme string is parsed back into a Uri and sent as an ACTION_VIEW intent.
        ActivityUtils.startActivitySafely(activity, new Intent("android.intent.action.VIEW", Uri.parse(schemeUrl)));
    }
}
