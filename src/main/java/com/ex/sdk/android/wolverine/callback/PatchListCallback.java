/*
 * Called with the patch list once the downloader has finished preparing a batch.
 */
package com.ex.sdk.android.wolverine.callback;

import com.ex.sdk.android.wolverine.model.bean.CpPatch;

import java.util.List;

public interface PatchListCallback {

    /**
     * 补丁包准备完毕
     *
     * @param patches
     */
    void onPatchesReady(List<CpPatch> patches);

}
