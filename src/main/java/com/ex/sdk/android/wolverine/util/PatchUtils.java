/*
 * Small list helpers over CpPatch that match patches by hash and check whether a patch's local
 * file exists.
 */
package com.ex.sdk.android.wolverine.util;

import com.ex.sdk.android.wolverine.model.bean.CpPatch;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.text.StringUtils;

import java.util.Iterator;
import java.util.List;

public class PatchUtils {
    /**
     * 在补丁集合查看是否已经存在同名 hash 补丁
     */
    public static boolean containsPatch(List<CpPatch> patchArrayList,
                                        CpPatch patch) {
        // An empty list or a null patch returns false. Entries are compared by hash with
        // StringUtils.sameText, and the first match returns true.
        if (CollectionUtils.isEmpty(patchArrayList) || patch == null) {
            return false;
        }
        for (CpPatch existPatch : patchArrayList) {
            if (StringUtils.sameText(existPatch.getHash(), patch.getHash())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据 hash 值移除指定补丁
     */
    public static boolean removePatchByHash(List<CpPatch> patchArrayList,
                                            String lastHash) {
        if (CollectionUtils.isEmpty(patchArrayList)) {
            return false;
        }

        // Only the first patch with a matching hash is removed. The removal goes through the
        // iterator so the list can be changed while it is walked, and null entries are skipped.
        Iterator<CpPatch> iterator = patchArrayList.iterator();
        while (iterator.hasNext()) {
            CpPatch patch = iterator.next();
            if (patch != null) {
                if (StringUtils.sameText(patch.getHash(), lastHash)) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断补丁实体的文件地址是否存在
     */
    public static boolean isPatchFileValid(CpPatch it) {
        if (it == null) {
            return false;
        }
        // A null local path becomes an empty string before the existence check.
        String realPath = StringUtils.nullToEmpty(it.getLocalPath());
        return FileUtils.isFileExists(realPath);
    }
}
