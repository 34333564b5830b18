/*
 * Downloads a batch of remote patches in parallel into the patch store directory and reports once
 * when every patch has settled. downloadPatches resets the shared state and submits one
 * DownloadTask per patch with a URL to a five-thread pool. Each task records its status on the
 * CpPatch: 1 while downloading, 2 on success, 3 on failure. After each task settles,
 * isDownloadIdle scans the pending list, and notifyAllComplete fires onPatchesReady at most once
 * per batch.
 */
package com.ex.sdk.android.wolverine.model;

import com.ex.sdk.android.wolverine.callback.PatchListCallback;
import com.ex.sdk.android.wolverine.model.bean.CpPatch;
import com.ex.sdk.android.wolverine.util.PatchDirs;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 远端 Patch 下载实体类
 */
public class PatchDownloader {

    private ExecutorService executor;
    /**
     * Copy of the current batch. Tasks change the status of the CpPatch objects in it and
     * isDownloadIdle reads those statuses, so the list is cleared at the start of each batch.
     */
    private List<CpPatch> pendingPatches = new ArrayList<>();
    /**
     * Set once onPatchesReady has fired for the current batch, so that the several callers that
     * can see the batch idle trigger only one notification.
     */
    private volatile boolean allCompleteNotified;

    public PatchDownloader() {
        executor = Executors.newFixedThreadPool(5);
    }

    public void downloadPatches(String targetHash,
                                List<CpPatch> patches,
                                PatchListCallback callback) {

        // 1. 清理数据
        pendingPatches.clear();
        allCompleteNotified = false;
        CollectionUtils.addAll(pendingPatches, patches);
        final File saveDir = PatchDirs.getPatchStoreDir();

        // When the copied list is empty, the callback fires at once with that empty list and no
        // task is submitted.
        if (CollectionUtils.isEmpty(pendingPatches)) {
            notifyAllComplete(pendingPatches, callback);
            return;
        }
        for (CpPatch patch : patches) {  // 循环添加下载任务
            if (patch == null) {
                continue;
            }
            if (StringUtils.isEmpty(patch.getUrl())) {
                // A patch without a URL is marked failed (3) directly, with no task and no
                // onFailed call, so it still counts as settled in isDownloadIdle.
                patch.setLocalDownloadStatus(3);
                continue;
            }
            DownloadTask task = new DownloadTask(targetHash, patch, saveDir,
                    new DownloadCallback() {
                        @Override
                        public void onSuccess(CpPatch pat) {
                            if (Log2.isEnabled()) {
                                Log2.logInfo("wolverine:T_M",
                                        "single patch download success" + pat.toString());
                            }

                            // This patch's status is already 2 here. More than one pool thread can
                            // see the batch idle at the same moment, and notifyAllComplete absorbs
                            // that.
                            if (isDownloadIdle()) {
                                notifyAllComplete(pendingPatches, callback);
                            }
                        }

                        @Override
                        public void onProgress(int progress, CpPatch p) {
                            // progress is meaningless here
                        }

                        @Override
                        public void onFailed(CpPatch patch) {
                            if (Log2.isEnabled()) {
                                Log2.logInfo("wolverine:T_M", "single patch download failed" + patch.toString());
                            }

                            if (isDownloadIdle()) {
                                notifyAllComplete(pendingPatches, callback);
                            }
                        }
                    });
            // 提交线程池
            executor.execute(task);
        }
        // Covers batches where no task was submitted or every task finished before the loop ended.
        // For example, three patches without a URL are all status 3, so the batch completes here.
        if (isDownloadIdle()) {
            notifyAllComplete(pendingPatches, callback);
        }


    }

    /**
     * 所有补丁下载完成回调
     */
    synchronized private void notifyAllComplete(List<CpPatch> patches, PatchListCallback callback) {
        // synchronized plus this flag make the check and set atomic, so concurrent completions
        // from pool threads and the calling thread produce a single onPatchesReady.
        if (allCompleteNotified) {
            return;
        }
        allCompleteNotified = true;
        if (Log2.isEnabled()) {
            Log2.logInfo("wolverine:T_M", "patch queue download all complete" + patches.toString());
        }
        if (callback != null) {
            callback.onPatchesReady(patches);
        }
    }

    /**
     * 判断补丁文件下载线程闲置
     */
    private boolean isDownloadIdle() {
        // Null entries are ignored, and any status other than 2 or 3 counts as unfinished, so a
        // single queued or downloading patch keeps the batch open.
        for (CpPatch cpPatch : pendingPatches) {
            if (cpPatch == null) {
                continue;
            }
            int status = cpPatch.getLocalDownloadStatus();
            if (status != 2 && status != 3) {  // 未完成（排队或下载中）
                return false;
            }
        }
        return true;
    }


    /**
     * 单个补丁异步下载回调
     */
    interface DownloadCallback {
        void onSuccess(CpPatch patch);

        void onProgress(int progress, CpPatch patch);

        void onFailed(CpPatch patch);
    }

    /**
     * 单个补丁下载实现类
     */
    class DownloadTask implements Runnable {

        private CpPatch patch;
        private File saveDir;
        private String targetHash;  // 此补丁针对的 apk hash 值
        private DownloadCallback callback;
        private File targetFile;
        private int contentLength = 0;

        DownloadTask(String targetHash, CpPatch patch, File saveDir, DownloadCallback callback) {
            this.targetHash = targetHash;
            this.patch = patch;
            this.saveDir = saveDir;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (patch == null) {
                markFailed(null);
                return;
            }
            // download has already called markFailed on an IOException, and the status check keeps
            // that patch from being marked again. For example, a content length of 8192 with 8192
            // bytes read gives success, while a stream that ends after 4096 bytes without an
            // exception gives markFailed.
            long download = download();
            // 下载失败时不再标记为成功
            if (download >= contentLength && patch.getLocalDownloadStatus() != 3) {
                markSuccess(patch);
            } else if (patch.getLocalDownloadStatus() != 3) {
                markFailed(patch);
            }
        }

        private long download() {
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;

            long total = 0;
            try {
                markDownloading(patch); // 标识下载中
                URL url = new URL(StringUtils.nullToEmpty(patch.getUrl()));  // 获取补丁下载地址. url
                conn = (HttpURLConnection) url.openConnection();

                //获取相应打开服务器的输入流
                is = conn.getInputStream();

                //读取内容
                targetFile = new File(saveDir + "/" + StringUtils.nullToEmpty(patch.getHash()));
                fos = new FileOutputStream(targetFile);
                contentLength = conn.getContentLength();

                //存放数据
                byte[] bytes = new byte[1024 << 2];
                int length = 0;
                int process = 0;
                while ((length = is.read(bytes)) > 0) {
                    total += length;
                    fos.write(bytes, 0, length);

                    // process counts the reports sent, and a report goes out only when the
                    // percentage exceeds it. With 8192 bytes read in 4096-byte chunks, the first
                    // chunk gives 50 > 0, so 50 is reported and process becomes 1; the second
                    // gives 100 > 1, so 100 is reported and process becomes 2.
                    int percent = (int) (total * 100 / contentLength);// 下载百分比
                    if (process == 0 || percent > process) {
                        //更新处理
                        process++;

                        reportProgress((int) ((100 * total) / contentLength), patch);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();

                markFailed(patch);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }

                    if (is != null) {
                        is.close();
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return total;
        }

        private void markDownloading(CpPatch patch) {
            if (patch == null) {
                return;
            }
            patch.setLocalDownloadStatus(1);
        }

        private void markSuccess(CpPatch patch) {
            if (patch == null) {
                return;
            }
            // The local path and target hash are recorded first. Status 2 is then set before
            // onSuccess, because the callback's idle check reads this status.
            updatePatchInfo(patch);
            patch.setLocalDownloadStatus(2);// 下载成功
            if (callback != null) {
                callback.onSuccess(patch);
            }
        }

        private void updatePatchInfo(CpPatch patch) {
            if (patch == null) {
                return;
            }
            patch.setLocalDownloadStatus(1);
            if (targetFile != null) {
                patch.setLocalPath(targetFile.getAbsolutePath());
            }
            patch.setLocalTargetHash(this.targetHash);
        }

        private void reportProgress(int i, CpPatch patch) {
            if (callback != null) {
                callback.onProgress(i, patch);
            }
        }

        private void markFailed(CpPatch patch) {
            if (patch == null) {
                return;
            }
            // Status 3 is set before onFailed for the same reason; a null patch gets neither a
            // status nor a callback.
            patch.setLocalDownloadStatus(3);// 下载失败
            if (callback != null) {
                callback.onFailed(patch);
            }
        }
    }
}
