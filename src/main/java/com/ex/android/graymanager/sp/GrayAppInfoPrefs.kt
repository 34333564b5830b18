/*
 * Persists update data in the private SharedPreferences file named by SP_KEY: the downloaded
 * version as a plain string and the AppUpdate as fastjson text. getInstance must run first,
 * because it opens the preferences into mExSharedPrefs; before that every save does nothing and
 * every read returns null. Each method first lets the Robust PatchProxy handle the call and
 * returns the patch result when it is supported.
 */
package com.ex.android.graymanager.sp

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.ex.android.graymanager.bean.AppUpdate
import com.ex.sdk.text.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object GrayAppInfoPrefs {
    private var SP_KEY = "gray_info"
    private var KEY_APP_UPDATE_NEW = "app_update_info"
    private var KEY_UPDATE_APP_VERSION = "update_app_version"
    private var mExSharedPrefs: SharedPreferences? = null
    /**
     * Each call reopens the file and returns the same singleton, so the preferences come from the
     * last context passed in.
     */
    @JvmStatic
    fun getInstance(context: Context): GrayAppInfoPrefs {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 50, arrayOf<Class<*>>(Context::class.java), GrayAppInfoPrefs::class.java)
        if (result.isSupported) return result.result as GrayAppInfoPrefs
        mExSharedPrefs = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE)
        return GrayAppInfoPrefs
    }

    //记录升级下载的版本
    fun saveUpdateAppVersion(version: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(version), this, changeQuickRedirect, false, 51, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mExSharedPrefs?.edit()?.putString(KEY_UPDATE_APP_VERSION, version)?.apply()
    }

    fun getUpdateAppVersion(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported)
            return result.result as String?
        return mExSharedPrefs?.getString(KEY_UPDATE_APP_VERSION, "")
    }

    fun saveAppUpdate(appUpdate: AppUpdate?) {
        var appUpdate = appUpdate
        if (PatchProxy.proxy(arrayOf<Any?>(appUpdate), this, changeQuickRedirect, false, 53, arrayOf<Class<*>>(AppUpdate::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null update is stored as a default AppUpdate rather than removed, so appUpdate later
        // reads back a non-null object.
        if (appUpdate == null) appUpdate = AppUpdate()
        mExSharedPrefs?.edit()?.putString(KEY_APP_UPDATE_NEW, object2JsonString(appUpdate))?.apply()
    }

    val appUpdate: AppUpdate?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 54, arrayOf<Class<*>>(), AppUpdate::class.java)
            if (result.isSupported) return result.result as AppUpdate?
            return try {
                val app_update = mExSharedPrefs?.getString(KEY_APP_UPDATE_NEW, "")
                var update: AppUpdate? = null
                // A missing or empty entry yields null, while malformed text makes parseObject
                // throw, and the catch then returns a default AppUpdate instead of null.
                if (!StringUtils.isEmpty(app_update)) {
                    update = JSON.parseObject(
                        app_update,
                        AppUpdate::class.java
                    )
                }
                update
            } catch (e: Exception) {
                AppUpdate()
            }
        }

    private fun object2JsonString(obj: Any?): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 55, arrayOf<Class<*>>(Any::class.java), String::class.java)
        if (result.isSupported) return result.result as String
        return try {
            // A null object or a serialisation failure is saved as an empty string, which
            // appUpdate then reads back as null.
            if (obj == null) "" else JSON.toJSONString(obj)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
