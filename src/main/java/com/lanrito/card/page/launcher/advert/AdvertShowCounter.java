/*
 * Keeps a per-advert count of how many times each advert has been shown, and uses that count to
 * decide whether the advert may be shown again. canShowAd reads the count for the advert's id and
 * compares it with the advert's pop-times limit. onAdvertShow adds one to the same key. The two
 * methods share no fields: both reach the stored counts through getSharedPref, which opens the
 * same preference file. Calling canShowAd before a display and onAdvertShow after it keeps the
 * count in step with real displays.
 */
package com.lanrito.card.page.launcher.advert;

import android.content.Context;

import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.advert.bean.Advert;

/**
 * 广告展示次数计数器
 */
public class AdvertShowCounter {
    /**
     * Read by the PatchProxy.proxy calls below. When a call reports isSupported, the method
     * returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AdvertShowCounter INSTANCE = new AdvertShowCounter();
    /**
     * The same file name is used for reads and writes, so canShowAd sees the counts that
     * onAdvertShow stores.
     */
    private String prefName = "sqkb_advert";

    private AdvertShowCounter() {
    }

    public static final AdvertShowCounter getInstance() {
        return INSTANCE;
    }

    /**
     * 检查是否可以显示广告
     */
    public boolean canShowAd(Context context, Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, advert}, this, changeQuickRedirect, false, 10836, new Class[]{Context.class, Advert.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbAd", "AdvertModel canShowAdForTimesStrategy context : " + context + ", advert : " + advert);
        }
        // Each early exit lets the advert show: a null advert, no context even after falling back
        // to the application context, or no preference helper.
        if (advert == null) {
            return true;
        }
        if (context == null) {
            context = CpApp.getAppContext();
        }
        if (context == null) {
            return true;
        }
        PreferenceHelper sharedPref = getSharedPref(context);
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbAd", "AdvertModel canShowAdForTimesStrategy sharedPref : " + sharedPref);
        }
        if (sharedPref == null) {
            return true;
        }
        int times = 0;
        boolean canShow = true;
        // 已展示次数达到广告的弹出次数上限后不再展示
        if (sharedPref.contains(advert.getId())) {
            times = sharedPref.getInt(advert.getId());
            if (times >= advert.getPop_times()) {
                canShow = false;
            }
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbAd", "AdvertModel canShowAdForTimesStrategy canShowAd : " + canShow + ", times : " + times);
        }
        return canShow;
    }

    /**
     * 显示广告之后调用
     */
    public void onAdvertShow(Context context, Advert advert) {
        if (PatchProxy.proxy(new Object[]{context, advert}, this, changeQuickRedirect, false, 10837, new Class[]{Context.class, Advert.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbAd", "AdvertModel onAdvertShow context : " + context + ", advert : " + advert);
        }
        if (advert == null) {
            return;
        }
        if (context == null) {
            context = CpApp.getAppContext();
        }
        PreferenceHelper sharedPref = getSharedPref(context);
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbAd", "AdvertModel onAdvertShow sharedPref : " + sharedPref);
        }
        if (sharedPref != null) {
            int times = 0;
            // A missing key counts as zero, so the first recorded show writes 1. An existing count
            // of 2 becomes 3.
            if (sharedPref.contains(advert.getId())) {
                times = sharedPref.getInt(advert.getId());
            }
            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbAd", "AdvertModel onAdvertShow times : " + times);
            }
            sharedPref.putInt(advert.getId(), times + 1);
        }
    }

    /**
     * Builds a new PreferenceHelper over prefName on every call instead of caching one.
     */
    private PreferenceHelper getSharedPref(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10838, new Class[]{Context.class}, PreferenceHelper.class);
        if (result.isSupported) {
            return (PreferenceHelper) result.result;
        }
        return new PreferenceHelper(context, this.prefName);
    }
}
