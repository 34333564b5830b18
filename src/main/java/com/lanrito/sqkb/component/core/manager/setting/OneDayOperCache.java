/*
 * Stores, for each integer id, a long time value in the preference file named "setting_time",
 * through one lazily created shared instance. getInstance builds that instance on its first call
 * with the context given then, and later calls return it without using their context.
 * setOneDayOper writes the value and getOneDayOper reads it under a key built from the same prefix
 * and the id. The public methods use PatchProxy's result instead whenever it reports isSupported.
 */
package com.lanrito.sqkb.component.core.manager.setting;

import android.content.Context;

import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc    : 设置模块 SharePreferences 管理类
 * =================================================================================================
 */

public class OneDayOperCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static OneDayOperCache instance;

    //====================================================标志位===================================================================//
    /**  修改时间 */
    private final String updateTimeKey = "k9_update_time";
    /**  今日运营 */
    private final String oneDayOperKey = "show_one_day_oper";

    private PreferenceHelper settings;

    //====================================================函数区===================================================================//
    //----------------private function-------------------
    private OneDayOperCache(Context context) {
        settings = new PreferenceHelper(context, "setting_time");
    }

    public static OneDayOperCache getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23400, new Class[]{Context.class}, OneDayOperCache.class);
        if (result.isSupported) {
            return (OneDayOperCache) result.result;
        }
        if (instance == null) {
            instance = new OneDayOperCache(context);
        }
        return instance;
    }

    //----------------public  function------------------
    public void setOneDayOper(int id, long time) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Long(time)}, this, changeQuickRedirect, false, 23403, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The key joins the prefix and the id, so id 5 is stored under "show_one_day_oper_5".
        settings.putLong(oneDayOperKey + "_" + id, time);
    }

    public long getOneDayOper(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 23404, new Class[]{Integer.TYPE}, Long.TYPE);
        // Returns 0 when no time was ever stored for this id.
        return result.isSupported ? ((Long) result.result).longValue() : settings.getLong(oneDayOperKey + "_" + id, 0L);
    }
}
