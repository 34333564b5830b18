/*
 * Callback pair for a patch request: one receives the server's hot-fix result, the other an error
 * type.
 */
package com.ex.sdk.android.wolverine.callback;

import com.ex.sdk.android.wolverine.model.bean.HotFixResult;

public interface PatchCallback {

    /**
     * 处理补丁信息
     *
     * @param data
     */
    void onPatchResult(HotFixResult data);

    /**
     * 处理获取补丁错误
     *
     * @param errorType
     */
    void onPatchFailed(int errorType);

}
