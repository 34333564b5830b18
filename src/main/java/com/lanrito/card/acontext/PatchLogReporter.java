/*
 * Routes patch log events to the tower monitor. registerPatchListener installs a Logger2 in
 * LoggerHolder whose three callbacks each upload a TowerPatchLog of type 2 carrying the patch
 * hash, APK hash and device id. The callbacks differ only in one extra field: download level,
 * apply or fetched. initPatchSystem calls registerPatchListener before HotFixManager.init, so the
 * logger is already in the holder when the patch manager is initialized.
 */
package com.lanrito.card.acontext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.httptask.tower.bean.TowerPatchLog;
import com.lanrito.card.httptask.tower.TowerMonitorManager;
import com.ex.sdk.android.wolverine.logging.LoggerHolder;
import com.ex.sdk.android.wolverine.logging.Logger2;

public class PatchLogReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerPatchListener() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 4076, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        LoggerHolder.getInstance().setLogger(new Logger2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void logWithLevel(String patchHash, String apkHash, String deviceId, int level) {
                if (PatchProxy.proxy(new Object[]{patchHash, apkHash, deviceId, new Integer(level)}, this, changeQuickRedirect, false, 4077, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // download carries the level passed in unchanged; for example, level 3 uploads
                // download 3.
                TowerMonitorManager.upload(new TowerPatchLog()
                        .setType(2)
                        .setApk_hash(apkHash)
                        .setPatch_hash(patchHash)
                        .setDevice_id(deviceId)
                        .setDownload(level));
            }

            @Override
            public void logInfo(String patchHash, String apkHash, String deviceId) {
                if (PatchProxy.proxy(new Object[]{patchHash, apkHash, deviceId}, this, changeQuickRedirect, false, 4078, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same record as logWithLevel, except apply is set to 1 instead of a download
                // level.
                TowerMonitorManager.upload(new TowerPatchLog()
                        .setType(2)
                        .setApk_hash(apkHash)
                        .setPatch_hash(patchHash)
                        .setDevice_id(deviceId)
                        .setApply(1));
            }

            @Override
            public void logError(String patchHash, String apkHash, String deviceId) {
                if (PatchProxy.proxy(new Object[]{patchHash, apkHash, deviceId}, this, changeQuickRedirect, false, 4079, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same record again, this time with fetched set to 1 and no download or apply
                // value.
                TowerMonitorManager.upload(new TowerPatchLog()
                        .setType(2)
                        .setApk_hash(apkHash)
                        .setPatch_hash(patchHash)
                        .setDevice_id(deviceId)
                        .setFetched(1));
            }
        });
    }
}
