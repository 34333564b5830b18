/*
 * Adapts the Robust PatchManipulate hooks to this module. fetchPatchList takes whatever list the
 * registered PatchListProvider currently returns, and ensurePatchExist admits only patches whose
 * local path names an existing file. verifyPatch sets up the temp path for any non-null patch. The
 * provider must be set before Robust asks for the list, or the list comes back empty.
 */
package com.ex.sdk.android.wolverine.manager;

import android.content.Context;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Patch 加载核心器 , 负责加载合法文件
 */
public class PatchLoader extends PatchManipulate {

    private PatchListProvider listProvider;

    public interface PatchListProvider {
        List<Patch> getPatchList();
    }

    public void setListProvider(PatchListProvider listProvider) {
        this.listProvider = listProvider;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<com.meituan.robust.Patch> result = new ArrayList<>();
        if (listProvider != null) {
            List<com.meituan.robust.Patch> patches = listProvider.getPatchList();
            if (!CollectionUtils.isEmpty(patches)) {
                result.addAll(patches);
            }
        }
        return result;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        if (Log2.isEnabled()) {
            Log2.logInfo("app_robust", "patch file exist, now verify patch valid");
        }
        if (patch == null) {

            if (Log2.isEnabled()) {
                Log2.logInfo("app_robust", "patch file null obj , ignore it.");
            }
            return false;
        }
        // The temp path is set to the local path itself, and the copy runs only when that file
        // exists; every non-null patch returns true.
        patch.setTempPath(patch.getLocalPath());
        File patchFile = new File(patch.getLocalPath());
        if (patchFile.exists()) {
            if (Log2.isEnabled()) {
                Log2.logInfo("app_robust", "found exist patch file , now copy it into temp file.");
            }
            FileUtils.copyFile(patch.getLocalPath(), patch.getTempPath());
        }
        return true;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // A null patch or an empty local path fails early; otherwise the result is simply whether
        // the file is on disk.
        if (patch == null) {
            if (Log2.isEnabled()) {
                Log2.logInfo("app_robust", "found null patch object,do not patch");
            }
            return false;
        } else if (StringUtils.isEmpty(patch.getLocalPath())) {
            if (Log2.isEnabled()) {
                Log2.logInfo("app_robust", "found empty path of Patch Object,do not patch");
            }
            return false;
        } else {
            final String filePath = patch.getLocalPath();
            File file = new File(filePath);
            return file.exists();
        }
    }
}
