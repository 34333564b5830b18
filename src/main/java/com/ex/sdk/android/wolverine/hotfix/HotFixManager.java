/*
 * Process-wide entry point for hot-fix patches. init stores the context, the Robust apk hash and
 * the patch tag, and getInstance then creates one manager whose PatchManager uses that context.
 * setConfig hands the device config to the loader, and executePatchCheck starts patch work only
 * when the hash, the config and the device id are all present. init must run before the first
 * getInstance, because the constructor reads the stored context and the store directory depends on
 * the patch tag.
 */
package com.ex.sdk.android.wolverine.hotfix;

import android.content.Context;

import com.ex.sdk.android.wolverine.PatchFlags;
import com.ex.sdk.android.wolverine.config.HotFixConfig;
import com.ex.sdk.android.wolverine.manager.PatchManager;
import com.ex.sdk.android.wolverine.util.PatchDirs;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.RobustApkHashUtils;

import java.io.File;

public class HotFixManager {
    private static volatile HotFixManager instance;

    private HotFixConfig config;
    private PatchManager patchLoader;
    private boolean patchReady;
    private static Context appContext;

    public static String robustApkHash;

    private HotFixManager() {
        checkHotTestMode();
        patchLoader = new PatchManager(appContext);
    }

    /**
     * A file named hot_test in the patch store directory switches PatchFlags.loadFromDirectory on.
     * When the file is absent the flag keeps its previous value, so this method never turns it
     * off.
     */
    private void checkHotTestMode() {
        final File patchDirRoot = PatchDirs.getPatchStoreDir();
        final File testFlagFd = new File(patchDirRoot, "hot_test");
        if (FileUtils.isFileExists(testFlagFd)) {
            PatchFlags.loadFromDirectory = true;
        }
    }

    public static void init(Context context, String patchTag) {
        appContext = context;
        robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        PatchFlags.patchTag = patchTag;
    }

    /**
     * patchReady only ever moves to true here; a later call with null or an empty device id leaves
     * an earlier true in place.
     */
    public void setConfig(HotFixConfig config) {
        this.config = config;
        if (patchLoader != null) {
            patchLoader.setFetcher(this.config);
        }

        // for now : we consider that config, is ready. IF device-id is not empty.
        if (this.config != null && !StringUtils.isEmpty(this.config.getDeviceId())) {
            patchReady = true;
        }
    }

    public HotFixConfig getConfig() {
        return config;
    }

    public boolean isPatchReady() {
        return patchReady;
    }

    // 单例
    public static HotFixManager getInstance() {
        if (instance == null) {
            synchronized (HotFixManager.class) {
                if (instance == null) {
                    instance = new HotFixManager();
                }
            }
        }
        return instance;
    }

    // 对外暴露的主接口
    public void executePatchCheck() {
        if ((Log2.isEnabled())) {
            if (StringUtils.isEmpty(robustApkHash) || this.config == null
                    || StringUtils.isEmpty(this.config.getDeviceId())) {
                Log2.logVerbose("wolverine:T_M",
                        "HotFixMgr: init without HotFixConfig , will not get any hot fix patch");
            } else {
                Log2.logInfo("wolverine:T_M",
                        "executeRobustPatchCheck() : start to execute load patch task");
            }
        }

        // Returns before touching the loader when the hash, the config or the device id is
        // missing; otherwise the executor is started before the patches are refreshed.
        if (StringUtils.isEmpty(robustApkHash) || this.config == null
                || StringUtils.isEmpty(this.config.getDeviceId())) {
            return;
        }

        if (patchLoader != null) {
            patchLoader.startPatchExecutor();
            patchLoader.refreshPatches();
        }

    }


}
