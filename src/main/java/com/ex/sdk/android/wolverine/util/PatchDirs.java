/*
 * Resolves the patch directories on disk and creates them on demand: the store root is the patch
 * tag joined with wolverine, and local_patch sits under it.
 */
package com.ex.sdk.android.wolverine.util;

import androidx.annotation.NonNull;

import com.ex.sdk.android.wolverine.PatchFlags;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.common.util.log.Log2;

import java.io.File;

/**
 * Patch 存储文件目录汇总
 */
public class PatchDirs {

    /**
     * 获取补丁主存文件夹目录
     * <p>
     * 受 {@link PatchFlags#patchTag} 参数影响,所以建议在宿主项目中 onCreate 里头初始化 {@link com.ex.sdk.android.wolverine.hotfix.HotFixManager#init(android.content.Context, String)}
     */
    @NonNull
    public static File getPatchStoreDir() {
        // The path is built from the static PatchFlags.patchTag at each call, so a call made
        // before HotFixManager.init sees whatever the tag held at that time.
        File rootStoreDir = new File(PatchFlags.patchTag + File.separator + "wolverine");
        if (!FileUtils.isFileExists(rootStoreDir)) {
            FileUtils.createOrExistsDir(rootStoreDir);
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("wolverine:T_M", "get patch store dir : " + rootStoreDir.getAbsolutePath());
        }
        return rootStoreDir;
    }

    /**
     * 获取本地补丁存放文件夹
     */
    @NonNull
    public static File getLocalPatchDir() {
        // Goes through getPatchStoreDir, so the root directory is created first when it is
        // missing.
        File localPatchDir = new File(getPatchStoreDir(), "local_patch");
        if (!FileUtils.isFileExists(localPatchDir)) {
            FileUtils.createOrExistsDir(localPatchDir);
        }
        return localPatchDir;
    }

}
