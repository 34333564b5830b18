/*
 * Downloads the splash advert pictures named in a JSON list into a "splash_pic" folder on a
 * background thread, then reports one success flag to a listener on the main thread. startDownload
 * launches a DownloadTask. The task parses the list and, if the list is empty, deletes the folder.
 * Otherwise it saves each picture to a temporary file and renames it to a name built from the
 * URL's hashCode. getPicPath builds the same name to find a saved picture, and it shares a lock
 * with the rename step. isDownloading is set by startDownload and cleared by the main-thread
 * handler, so a call made while it is set starts nothing.
 */
package com.lanrito.card.mgr.advert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.mgr.advert.bean.Advert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 开机广告图片下载工具
 */
public class AdvertPicDownloader {

    /**
     * Message codes sent through the handler; handleMessage treats resultSucceeded as true and any
     * other value as false.
     */
    private final int resultFailed = 0;
    private final int resultSucceeded = 1;

    private OnDownloadListener listener;
    private boolean isDownloading;
    /**
     * Bound to the main looper so the listener always runs on the main thread; isDownloading is
     * cleared before the listener runs, so the listener may call startDownload again and start a
     * new task.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDownloading = false;
            if (listener != null) {
                listener.onResult(msg.what == resultSucceeded);
            }
        }
    };
    /**
     * Held both while getPicPath checks for a file and while renameFile moves the temp file into
     * place, so those two steps never overlap.
     */
    private Object lock = new Object();

    /**
     * Package-private, so only classes in this package can create an instance.
     */
    AdvertPicDownloader() {
    }

    /**
     * 结果回调
     */
    public interface OnDownloadListener {
        void onResult(boolean isSucceeded);
    }

    /**
     * 设置下载结果回调监听
     *
     * @param listener 下载结果回调监听
     */
    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     *
     * @param adListJson 开机广告列表Json描述
     */
    public void startDownload(String adListJson) {
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "startDownload, mIsDownloading = " + isDownloading);
        }
        // A call made while the flag is set returns without doing anything, and its JSON is
        // dropped rather than queued.
        if (!isDownloading) {
            new DownloadTask(adListJson).start();
            isDownloading = true;
        }
    }

    /**
     * 根据图片url获取图片地址
     *
     * @param pic url地址
     * @return 图片地址
     */
    public String getPicPath(String pic) {
        synchronized (lock) {
            try {
                File picFile = new File(getPicDir(), buildFileName(pic));
                if (picFile.exists()) {
                    return picFile.getAbsolutePath();
                }
            } catch (Exception ignored) {
            }
        }
        // Returns an empty string when the picture is not saved yet or the lookup throws, so
        // callers test for empty rather than null.
        return "";
    }

    private void notifyResult(boolean downloadSucceeded) {
        handler.sendEmptyMessage(
                downloadSucceeded ? resultSucceeded : resultFailed);
    }

    private void clearCache() {
        try {
            FileUtils.deleteDir(getPicDir());
        } catch (Exception ignored) {
        }
    }

    private void ensureDirExists() {
        try {
            File file = getPicDir();
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ignored) {
        }
    }

    private File getPicDir() {
        try {
            return new File(DirUtils.getBaseDir(), "splash_pic");
        } catch (Exception ignored) {
        }
        return null;
    }

    private String buildTempName(String pic) {
        if (StringUtils.isEmpty(pic)) {
            return "";
        }
        // The "_ing" suffix keeps a partial download apart from the final name, so neither
        // getPicPath nor the existence check in downloadPic treats it as finished; if hashCode is
        // 42 the temp file is "42_ing".
        return pic.hashCode() + "_ing";
    }

    private String buildFileName(String pic) {
        if (StringUtils.isEmpty(pic)) {
            return "";
        }
        // The saved name is the URL's hashCode alone, for example "42", so the same URL always
        // maps to the same file across runs.
        return String.valueOf(pic.hashCode());
    }

    /**
     * 文件重命名
     *
     * @param tempFile 临时文件
     * @param newFile  输出文件
     * @return 重命名结果
     */
    private boolean renameFile(File tempFile, File newFile) {
        boolean renameSucceeded = false;
        synchronized (lock) {
            if (tempFile != null) {
                try {
                    // renameTo returns false instead of throwing on most failures; either way the
                    // result stays false and the temp file is left for the next run to delete.
                    renameSucceeded = tempFile.renameTo(newFile);
                } catch (Exception ignored) {
                }
            }
        }
        return renameSucceeded;
    }

    private String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * 下载任务
     */
    private class DownloadTask extends Thread {
        /**
         * Holds the raw advert list JSON passed to startDownload; it is parsed only when the
         * thread runs.
         */
        private String cacheKey;

        /**
         * 构造方法
         *
         * @param adListJson 开机广告列表
         */
        public DownloadTask(String adListJson) {
            this.cacheKey = adListJson;
        }

        @Override
        public void run() {
            boolean isAllSucceeded;
            List<Advert> advertList = JsonUtils.parseList(cacheKey, Advert.class);
            // A single advert object is read as a one-item list.
            if (ListUtils.isEmpty(advertList) && !StringUtils.isEmpty(cacheKey)
                    && cacheKey.trim().startsWith("{")) {
                advertList = JsonUtils.parseList("[" + cacheKey + "]", Advert.class);
            }
            // An empty list, including JSON that failed to parse, means there are no adverts, so
            // every saved picture is deleted and the run counts as a success.
            if (ListUtils.isEmpty(advertList)) {
                clearCache();
                isAllSucceeded = true;
            } else {
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "start download");
                }
                ensureDirExists();
                isAllSucceeded = downloadAll(advertList);
            }
            notifyResult(isAllSucceeded);
        }

        private boolean downloadAll(List<Advert> advertList) {
            if (ListUtils.isEmpty(advertList)) {
                return true;
            }
            boolean result = true;
            // With no network, no picture is attempted and nothing is deleted; the run simply
            // reports failure.
            if (NetworkUtils.isNetworkUnavailable(CardApp.getAppContext())) {
                result = false;
            } else {
                // The loop keeps going after a failure so every picture gets a try; one failure
                // makes the whole result false, while null entries are skipped without affecting
                // it.
                for (int i = 0; i < advertList.size(); i++) {
                    Advert ad = advertList.get(i);
                    if (ad == null) {
                        continue;
                    }
                    boolean downloadAdvertPicResult = downloadPic(getPicDir(), ad.getPic());
                    if (!downloadAdvertPicResult) {
                        result = false;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo(getLogTag(), "downloadAdvertPic result = " + downloadAdvertPicResult + ", pic = " + ad.getPic());
                    }
                }
            }
            return result;
        }

        private boolean downloadPic(File picDir, String pic) {
            boolean downloadResult = false;
            try {
                // 图片（相同url的）存在，不需要下载
                File file = new File(picDir, buildFileName(pic));
                // A file already saved under the final name counts as success without any network
                // request.
                if (FileUtils.isFileExists(file)) {
                    downloadResult = true;
                } else {
                    // 清除临时文件
                    File tempFile = new File(picDir, buildTempName(pic));
                    if (FileUtils.isFileExists(tempFile)) {
                        // A temp file left here comes from an earlier run that failed or stopped
                        // partway.
                        FileUtils.deleteDir(tempFile);
                    }
                    // 下载到临时文件，成功后重命名为正式文件
                    downloadResult = saveUrlToFile(tempFile, pic);
                    if (downloadResult) {
                        // The rename happens only after the whole body was written, so a file
                        // under the final name is always complete.
                        downloadResult = renameFile(tempFile, file);
                    }
                }
            } catch (Exception e) {
                // Any exception, for example from an invalid picture value, is logged and the
                // result stays false.
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "downloadAdvertPic error = " + e.getMessage());
                }
            }
            return downloadResult;
        }

        private boolean saveUrlToFile(File file, String urlString) {
            boolean result = false;
            URL url;
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Both limits are 5000 ms; the read timeout applies to each read, so a slow but
                // steady download can take longer in total.
                urlConnection.setConnectTimeout(5 * 1000);
                urlConnection.setReadTimeout(5 * 1000);
                urlConnection.setRequestMethod("GET");
                int responseCode = urlConnection.getResponseCode();
                // Any status other than 200 returns false without creating the file.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = urlConnection.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] bytes = new byte[1024];
                    int len = -1;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                    }
                    // If an exception occurs during the copy, this line is never reached and the
                    // partial temp file is not renamed.
                    result = true;
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "downloadPicWriteFile error = " + e.getMessage());
                }
            } finally {
                // The finally block closes the streams and disconnects on every path, including
                // failures.
                StreamUtils.closeInputStream(in);
                StreamUtils.closeOutputStream(out);
                closeConnection(urlConnection);
            }
            return result;
        }

        private void closeConnection(HttpURLConnection connection) {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
