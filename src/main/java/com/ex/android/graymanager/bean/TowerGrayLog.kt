/*
 * Holds one report record about an app update on a device: counters for request, show,
 * click_download, installed and install, next to identity fields copied from an AppUpdate.
 * toLogText turns the whole object into fastjson text. The app_name and device_id setters and
 * toLogText first let a Robust patch redirect take the call, and only fall through to the plain
 * store or serialisation when it declines.
 */
package com.ex.android.graymanager.bean

import com.alibaba.fastjson.JSON
import com.ex.sdk.android.utils.proguard.IKeepSource
import com.ex.sdk.text.TextUtils2
import com.ex.sdk.android.zerologreport.logtext.LogTextable as IZeroLogReportItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TowerGrayLog : IKeepSource, IZeroLogReportItem {
    /**
     * Being a val, type keeps the fixed value 1 and still goes into the JSON through its getter.
     */
    val type = 1
    var app_name: String = ""
        set(value) {
            // When the redirect reports the call as supported, the setter returns without storing,
            // so the field keeps its old value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 14, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var value_code: String? = ""
    var version_code: String? = ""
    var device_id: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var update_type = 0

    /*
     * 结果字段为对应状态的总数或总次数
     * */
    var request = 0

    /*
     * 点击下载的次数
     * */
    var click_download = 0
    var show = 0

    /*
     * 安装包下载完成状态
     * */
    var installed = 0

    /*
     * 用户安装的次数
     * */
    var install = 0

    /**
     * A null appUpdate or deviceId still builds a record: device_id becomes empty, update_type 0
     * and version_code null.
     */
    constructor(
        appUpdate: AppUpdate?,
        deviceId: String?,
    ) {
        value_code = TextUtils2.format("", appUpdate?.id, appUpdate?.update_version)
        version_code = appUpdate?.update_version
        this.device_id = deviceId ?: ""
        update_type = appUpdate?.update_type ?: 0
    }

    override fun toLogText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // fastjson writes every property with a getter, so counters still at 0 also appear in the
        // text.
        return JSON.toJSONString(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
