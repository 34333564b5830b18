/*
 * Abstract callback for file download events; subclasses implement start, byte-count progress,
 * success with a file path, failure with a reason, and cancel.
 */
package com.lanrito.card.page.web.download.http;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbsFileProgressCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    //开始
    public abstract void onStart();

    //成功
    public abstract void onSuccess(String filePath);

    //进度
    public abstract void onProgress(long currentBytes, long totalBytes, boolean isDownloading);

    //失败
    public abstract void onFailed(String reason);

    //取消
    public abstract void onCancel();
}
