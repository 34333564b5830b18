/*
 * Checks whether particular third-party apps are installed, and launches external links or
 * prepared intents from an Activity. Each install check looks up one package name from
 * AppPackageNames against the application context from CardApp, so it needs no Activity. Both
 * launch methods hand the intent to ActivityUtils.startActivitySafely and then apply the same pair
 * of transition animations. Every method first asks PatchProxy whether a patch handles the call
 * and, if one does, returns that result instead of running its own body.
 */
package com.lanrito.card.page.hotel.common.schema;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;

public class AppSchemaUtil implements IKeepSource {
    /**
     * Shared by every method here: it is passed to PatchProxy.proxy along with the method's own
     * number, and when the returned result reports isSupported the method returns that result and
     * skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isInstallCtripApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9034, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.ctripPackage);
    }

    public static boolean isInstallELongApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9035, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.elongPackage);
    }

    public static boolean isInstallMTApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9036, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.meituanPackage);
    }

    public static boolean isInstallGDMapApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9037, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.autonaviPackage);
    }

    public static boolean isInstallBDMapApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9038, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.baiduMapPackage);
    }

    /**
     * Checks AppPackageNames.tencentMapPackage.
     */
    public static boolean isInstallTTMapApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9039, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), AppPackageNames.tencentMapPackage);
    }

    /**
     * Opens schema as an ACTION_VIEW URI. A null Activity or an empty string is silently ignored, and
     * nothing is returned, so the caller can't tell whether any app handled the link.
     */
    public static void startOpenSchema(Activity activity, String schema) {
        if (PatchProxy.proxy(new Object[]{activity, schema}, null, changeQuickRedirect, true, 9040, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || StringUtils.isEmpty((CharSequence) schema)) {
            return;
        }
        // The schema string becomes the intent data unchanged, with no package or component set,
        // so Android picks the handling app from the URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri parse = Uri.parse(schema);
        intent.setData(parse);
        ActivityUtils.startActivitySafely(activity, intent);
        // Runs right after the start request, whether or not anything was launched, so every call
        // that gets past the guards applies the transition.
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);

    }

    /**
     * Launches a caller-built intent as given, adding no action or data; a null Activity or intent
     * returns without doing anything.
     */
    public static void startOpenSchema(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, null, changeQuickRedirect, true, 9041, new Class[]{Activity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || intent == null) {
            return;
        }
        ActivityUtils.startActivitySafely(activity, intent);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
    }


}
