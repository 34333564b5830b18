/*
 * Requests the gray config for the app named "pole" and reports the outcome as a TowerGrayLog
 * upload. Nothing is requested unless the device-id manager is enabled. On a result, the log
 * carries the device id and the received update. It is flagged installed when that update matches
 * the stored one and its version is already running. It is uploaded only when a context was given,
 * and failures are dropped.
 */
package com.lanrito.card.mgr.gray

import android.content.Context
import com.ex.android.graymanager.bean.AppUpdate
import com.ex.android.graymanager.bean.GrayUpdateParams
import com.ex.android.graymanager.bean.TowerGrayLog
import com.ex.android.graymanager.callback.GrayHttpCallback
import com.ex.android.graymanager.http.GrayHttpTask
import com.ex.android.graymanager.sp.GrayAppInfoPrefs
import com.ex.sdk.android.utils.appinfo.AppInfoUtils
import com.ex.sdk.text.StringUtils
import com.lanrito.card.httptask.tower.TowerMonitorManager
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager as SqkbDeviceIdManager

object GrayUpdateMgr {
    fun executeGrayConfigHttpTask(context: Context?) {
        // Early exit: with the device-id manager disabled, no request is made and no log is sent.
        if (!SqkbDeviceIdManager.getInstance().isEnabled()) {
            return
        }

        val params = GrayUpdateParams().apply {
            appName = "pole"
        }
        GrayHttpTask.executeGrayConfigHttpTask(context, params, object : GrayHttpCallback {
            override fun onAppInfoResult(update: AppUpdate?) {
                var deviceId = SqkbDeviceIdManager.getInstance().deviceId
                var towerGrayLog = TowerGrayLog(update, deviceId).apply {
                    app_name = "pole"
                    request = 1
                }
                // The stored prefs and the running version name both need a context, so with a
                // null context the log is built but never uploaded.
                if (context != null) {
                    var appUpdate = GrayAppInfoPrefs.getInstance(context).appUpdate
                    // Marked as installed when the stored release matches and its version is already running
                    if (appUpdate?.id == update?.id &&
                        StringUtils.sameText(
                            AppInfoUtils.getVersionName(context),
                            update?.update_version
                        )
                    ) {
                        towerGrayLog.installed = 1
                    }
                    TowerMonitorManager.upload(towerGrayLog)
                }
            }

            // Failure codes are ignored: nothing is logged or uploaded.
            override fun onAppInfoFailed(i: Int) {}
        })
    }
}
