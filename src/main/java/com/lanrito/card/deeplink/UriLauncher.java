/*
 * Turns a launch URI into a navigation action by reading its query parameters launch_type, scheme,
 * pkg_name, app_url and http_url. launch dispatches on launch_type to a browser path, a
 * scheme-specific native path, or a fallback chain. A successful path ends in openBrowser (in-app
 * BrowserActivity), openAppUrl (an ACTION_VIEW intent), a start by package name, or a partner SDK
 * call. The returned boolean reports whether one of them started. The class holds no per-instance
 * state, and each method first consults the Robust patch proxy.
 */
package com.lanrito.card.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 启动行为需要的信息
 *
 * scheme    URI用到的scheme，用来做特殊处理
 * app_url   如果app_url不为空，并且能够设置成功，就不再走http_url配置的网址
 * http_url  如果app_url为空或无法设置，就通过浏览器打开http_url配置的网址
 * pkg_name  指定程序的包名，该配置优先级高于app_url和http_url
 * launch_type  启动类型
 */
public class UriLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 进行跳转。
     * @param uri 待分析的uri
     * @param activity 启动activity
     * @param pingbackPage 埋点page
     * @return 是否处理成功
     */
    public boolean launch(Uri uri, Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, activity, pingbackPage}, this,
                changeQuickRedirect, false, 21851, new Class[]{Uri.class, Activity.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null URI, a null or finishing activity, or a null pingback page rejects the launch
        // before any parameter is read.
        if (uri == null || ActivityUtils.isNullOrFinishing(activity) || pingbackPage == null) {
            return false;
        }

        // An absent launch_type counts as "0", so a URI carrying only http_url behaves like
        // launch_type=0 and opens that address in the browser.
        String launchType = StringUtils.orDefault(uri.getQueryParameter("launch_type"), "0");
        if ("0".equals(launchType)) {
            //浏览器打开
            return launchInBrowser(uri, activity, pingbackPage);
        } else if ("1".equals(launchType)) {
            //App跳转
            return launchNative(uri, activity, pingbackPage);
        } else if ("2".equals(launchType)) {
            return launchWithFallbacks(activity, uri, pingbackPage);
        }
        // Any other launch_type, such as "3" or " 1" (compared exactly), is not handled and yields
        // false.
        return false;
    }

    /**
     * 优先级：pkg_name --> app_url --> http_url
     */
    private boolean launchWithFallbacks(Activity activity, Uri parseRoot, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parseRoot, pingbackPage}, this,
                changeQuickRedirect, false, 21852, new Class[]{Activity.class, Uri.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike launch, this does not reject a null pingbackPage; a null page only makes the
        // final openBrowser step fail.
        if (ActivityUtils.isNullOrFinishing(activity) || parseRoot == null) {
            return false;
        }

        // Each later step runs only while isLaunched is still false, so at most one target opens.
        // For example, if pkg_name is set but the app can't be started, control falls through to
        // app_url, and if app_url is empty it falls through to http_url.
        boolean isLaunched = false;
        // 如果指定了包名，就直接拉起app
        String pkgName = parseRoot.getQueryParameter("pkg_name");
        if (!StringUtils.isEmpty(pkgName)) {
            isLaunched = ActivityUtils.startAppByPackage(activity, pkgName);
        }

        // 未能通过包名启动app，就采用app_url
        if (!isLaunched) {
            final String appUrl = parseRoot.getQueryParameter("app_url");
            if (!StringUtils.isEmpty(appUrl)) {
                // Here app_url is opened without the canResolveIntent check that launchByScheme
                // uses, so success rests only on startActivitySafely's result.
                isLaunched = openAppUrl(activity, appUrl);
            }
        }

        // app_url也跳转失败，就采用http_url
        if (!isLaunched) {
            final String httpUrl = parseRoot.getQueryParameter("http_url");
            if (!StringUtils.isEmpty(httpUrl)) {
                isLaunched = openBrowser(httpUrl, activity, pingbackPage);
            }
        }
        // False when all three parameters are empty or every attempted target failed.
        return isLaunched;
    }

    /**
     * 浏览器打开http_url配置的网址
     */
    private boolean launchInBrowser(Uri parseRoot, Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parseRoot, activity, pingbackPage}, this,
                changeQuickRedirect, false, 21853, new Class[]{Uri.class, Activity.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (parseRoot == null || ActivityUtils.isNullOrFinishing(activity) || pingbackPage == null) {
            return false;
        }

        // 浏览器打开
        final String httpUrl = parseRoot.getQueryParameter("http_url");
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "handleBrowserLaunch httpUrl = " + httpUrl);
        }
        return openBrowser(httpUrl, activity, pingbackPage);
    }

    /**
     * 带scheme原生跳转。
     * @param parseRoot uri
     * @param activity  启动activity
     * @param pingbackPage 埋点page
     * @return          成功与否
     */
    private boolean launchNative(Uri parseRoot, Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parseRoot, activity, pingbackPage}, this,
                changeQuickRedirect, false, 21854, new Class[]{Uri.class, Activity.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (parseRoot == null || ActivityUtils.isNullOrFinishing(activity) || pingbackPage == null) {
            return false;
        }

        // URI中所用到的scheme，特殊处理。scheme为空时不处理
        String scheme = parseRoot.getQueryParameter("scheme");
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "handleNativeLaunch scheme = " + scheme);
        }
        // Without a scheme parameter the native path gives up and does not fall back to http_url,
        // unlike launch_type 2.
        if (StringUtils.isEmpty(scheme)) {
            return false;
        }

        // Either URL may be null; launchByScheme decides, per scheme, which one is needed.
        String appUrl = parseRoot.getQueryParameter("app_url");
        String httpUrl = parseRoot.getQueryParameter("http_url");
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "handleNativeLaunch appUrl = " + appUrl);
            Log2.logInfo(getTag(), "handleNativeLaunch httpUrl = " + httpUrl);
        }
        return launchByScheme(scheme, appUrl, httpUrl, activity, pingbackPage);
    }

    /**
     * Starts BrowserActivity only when the URL is non-empty, the activity is usable and the page
     * is non-null. It returns true as soon as the start is issued, without any sign that the page
     * loaded.
     */
    private boolean openBrowser(String httpUrl, Activity activity, PingbackPage pingbackPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{httpUrl, activity, pingbackPage}, this,
                changeQuickRedirect, false, 21855, new Class[]{String.class, Activity.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!StringUtils.isEmpty(httpUrl) && !ActivityUtils.isNullOrFinishing(activity) && pingbackPage != null) {
            BrowserActivity.startActivity(activity, httpUrl, pingbackPage);
            return true;
        }
        return false;
    }

    /**
     * Chooses a target by exact scheme match. The first two named schemes need http_url: it goes
     * to the matching SDK when that app is installed, and to the browser otherwise. Any other
     * scheme prefers app_url when an activity can resolve it, and otherwise uses http_url.
     */
    private boolean launchByScheme(String scheme, String appUrl, String httpUrl, Activity activity,
            PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme, appUrl, httpUrl, activity, pingbackPage},
                this, changeQuickRedirect, false, 21856,
                new Class[]{String.class, String.class, String.class, Activity.class, PingbackPage.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (StringUtils.isEmpty(scheme) || ActivityUtils.isNullOrFinishing(activity) || pingbackPage == null) {
            return false;
        }

        boolean canLaunch;
        // 对应App已安装时采用其SDK跳转，否则用浏览器打开http_url
        if ("taobao".equals(scheme)) {
            // For the two named schemes, an empty http_url leaves canLaunch false even when the
            // app is installed, and app_url is never used.
            canLaunch = false;
            if (!StringUtils.isEmpty(httpUrl)) {
                if (AppInstallUtils.isBlankAppInstalled(activity)) {
                    canLaunch = TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(activity, httpUrl));
                } else {
                    canLaunch = openBrowser(httpUrl, activity, pingbackPage);
                }
            }
        } else if ("openapp.jdmobile".equals(scheme)) {
            // 京东
            canLaunch = false;
            if (!StringUtils.isEmpty(httpUrl)) {
                if (AppInstallUtils.isJdInstalled(activity)) {
                    canLaunch = JdBuyTrackManager.getInstance().openJdUrl(activity, httpUrl);
                } else {
                    canLaunch = openBrowser(httpUrl, activity, pingbackPage);
                }
            }
        } else {
            // 其他情况跳转，优先app_url --> http_url
            canLaunch = false;
            // canResolveIntent screens out an app_url that no installed activity handles, such as
            // a custom scheme whose app is absent, so that case goes to http_url instead.
            if (!StringUtils.isEmpty(appUrl) && canResolveIntent(activity, appUrl)) {
                canLaunch = openAppUrl(activity, appUrl);
            } else {
                // This branch also covers an empty app_url; if http_url is empty too, openBrowser
                // returns false.
                canLaunch = openBrowser(httpUrl, activity, pingbackPage);
            }
        }
        return canLaunch;
    }

    /**
     * Queries PackageManager for default-category activities that match an ACTION_VIEW intent for
     * the URI; returns true only when at least one matches.
     */
    private boolean canResolveIntent(Activity activity, String uri) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false,
                21857, new Class[]{Activity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Any exception raised while building or querying the intent, including one from a null
        // activity, is treated as unresolvable and gives false.
        try {
            final Intent intent = buildViewIntent(uri);
            final List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return CollectionUtils.size(resolveInfos) > 0;
        } catch (Exception nfe) {
            //ignore
            return false;
        }
    }

    /**
     * An empty app_url returns false without trying; otherwise success comes from
     * ActivityUtils.startActivitySafely on an ACTION_VIEW intent.
     */
    private boolean openAppUrl(Activity activity, String appUrl) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, appUrl}, this, changeQuickRedirect, false,
                21858, new Class[]{Activity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (StringUtils.isEmpty(appUrl)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        return ActivityUtils.startActivitySafely(activity, intent);
    }

    /**
     * A static helper, so it passes a null receiver to the patch proxy; it returns null for an
     * empty URI.
     */
    private static Intent buildViewIntent(String uri) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 21859,
                new Class[]{String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        return StringUtils.isEmpty(uri) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * The log tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    private String getTag() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21860,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return this.getClass().getSimpleName();
    }

}
