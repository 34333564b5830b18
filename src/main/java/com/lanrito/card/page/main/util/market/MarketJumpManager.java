package com.lanrito.card.page.main.util.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;

public class MarketJumpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by getInstance and cleared by releaseInstance; the class holds no other state,
     * so a fresh instance behaves the same.
     */
    private static MarketJumpManager instance;

    private boolean isMarketInstalled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], Boolean.TYPE);
        // Maps the device brand to a store package and asks whether that package is installed; a
        // name that isPackageInstalled sees as empty counts as not installed.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isPackageInstalled(getMarketPackage(getDeviceBrand()));
    }

    private String getDeviceBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11365, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BrandUtils.getBrand();
    }

    private String getMarketPackage(String brand) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{brand}, this, changeQuickRedirect, false, 11366, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The brand must be non-null, or toUpperCase throws; upper-casing makes the match ignore
        // case.
        String upperCase = brand.toUpperCase();
        // 按手机品牌匹配应用商店包名
        char c = 65535;
        // Each listed brand sets a code in c; a brand that matches no case leaves c at 65535.
        switch (upperCase) {
            case "HONOR":
                c = 3;
                break;
            case "XIAOMI":
                c = 4;
                break;
            case "OPPO":
                c = 0;
                break;
            case "VIVO":
                c = 1;
                break;
            case "HUAWEI":
                c = 2;
                break;
        }
        // Only c == 0 reaches the single literal package name; every other code, the unmatched
        // 65535 included, goes into the nested ternary.
        return c != 0 ? (c == 1 || c == 2 || c == 3 || c != 4) ? "" : "" : "com.oppo.market";
    }

    public void openMarket(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11367, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The store package is passed only when isMarketInstalled confirms that store is
        // installed; the brand is looked up a second time here.
        jumpToMarket(context, "", isMarketInstalled() ? getMarketPackage(getDeviceBrand()) : "");
    }

    private void jumpToMarket(Context context, String appPackage, String marketPackage) {
        if (PatchProxy.proxy(new Object[]{context, appPackage, marketPackage}, this, changeQuickRedirect, false, 11368, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // An empty appPackage returns before any intent is built.
            if (StringUtils.isEmpty(appPackage)) {
                return;
            }
            Uri parse = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addCategory("android.intent.category.DEFAULT");
            // setPackage limits resolution to that one store; without it, Android resolves the
            // intent among all apps that match.
            if (!StringUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logVerbose("MarketJumpManage ", "openMarket" + e.getMessage());
            }
        }
    }

    private boolean isPackageInstalled(String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 11369, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        // Checks installation against the application context, not the caller's context.
        return AppInstallUtils.isPackageInstalled(CardApp.getApp(), packageName);
    }

    public static MarketJumpManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11370, new Class[0], MarketJumpManager.class);
        if (proxy.isSupported) {
            return (MarketJumpManager) proxy.result;
        }
        // Creates the instance on the first call, or on the first call after releaseInstance.
        if (instance == null) {
            instance = new MarketJumpManager();
        }
        return instance;
    }

    /**
     * Drops the shared instance so that the next getInstance builds a new one.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
