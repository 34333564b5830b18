/*
 * Downloads a URL over HTTP into a disk cache and returns the local file path, reusing an earlier
 * download when its file is still there. fetch first initialises the DiskCache, then maps the URL
 * to a file named by its hash code. On a miss it calls downloadToCache, which streams the response
 * body into a .temp file, renames that file to its final name and then registers it with the
 * cache. The temp suffix matches the one given to DiskCache, so half-written downloads are never
 * indexed when the directory is scanned.
 */
package com.ex.sdk.android.vangogh.common.resource;

import androidx.annotation.WorkerThread;

import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceFetcher extends BaseResource {

    private DiskCache diskCache;

    public ResourceFetcher(ResourceConfig config) {
        super(config);

        diskCache = new DiskCache(config);
        // Must equal the suffix that getTempFile appends; otherwise leftover temp files would be
        // indexed and counted into the LRU budget at init.
        diskCache.setTempSuffix(".temp");
    }

    /**
     * Returns null when the URL or cache directory is empty, when the download or rename fails, or
     * when any exception is thrown; exceptions are logged only in debug mode.
     */
    @WorkerThread
    public String fetch(String url) {
        String filePath = null;

        try {
            if (isDebugEnabled()) {
                logInfo("fetch url = " + url);
            }

            // 保证缓存文件夹存在
            diskCache.init();
            if (isDebugEnabled()) {
                logInfo("fetch ensureDirExists " + "dir " + getCacheDir() + ", exists = " + FileUtils.isFileExists(getCacheDir()));
            }

            // 获取缓存文件
            File cacheFile = getCacheFile(url);
            if (isDebugEnabled()) {
                logInfo("fetch getCacheFile path = " + cacheFile + ", is exists = " + diskCache.exists(cacheFile));
            }

            // 如果图片已下载并缓存磁盘，直接返回结果
            if (cacheFile != null) {
                if (!diskCache.exists(cacheFile)) {
                    // 下载图片并放入磁盘
                    File file = downloadToCache(url);

                    addToDiskCache(file);
                    // On failure downloadToCache returns null, so cacheFile becomes null and fetch
                    // returns null rather than a path to a missing file.
                    cacheFile = file;
                    if (isDebugEnabled()) {
                        logInfo("fetch downloadUrlFileToDiskCacheDir " + file);
                    }
                }
            }

            if (cacheFile != null) {
                filePath = FileUtils.getAbsolutePath(cacheFile);
            }
        } catch (Exception e) {
            if (isDebugEnabled()) {
                logError(e);
                logDebug("fetch error " + "url = " + url + ", msg = " + e.getMessage());
                e.printStackTrace();
            }
        }

        if (isDebugEnabled()) {
            logInfo("fetch final file path " + filePath);
        }

        return filePath;
    }

    private File downloadToCache(String url) {
        File downloadTempFile = getTempFile(url);
        if (isDebugEnabled()) {
            boolean exists = FileUtils.isFileExists(downloadTempFile);
            logInfo("downloadUrlFileToDiskCacheDir downloadTempFile = " + downloadTempFile + ", exists = " + exists);
        }

        // 删除临时图片
        if (FileUtils.isFileExists(downloadTempFile)) {
            boolean result = FileUtils.deleteDir(downloadTempFile);
            if (isDebugEnabled()) {
                logInfo("downloadUrlFileToDiskCacheDir deleteTempFile = " + downloadTempFile + ", delete result = " + result);
            }
        }

        File cacheFile = null;

        if (downloadTempFile(url, downloadTempFile)) {
            // 下载成功，将临时文件变为正式文件
            cacheFile = moveTempToCache(url, downloadTempFile);
            // If the rename fails, the temp file is deleted so it does not linger in the cache
            // directory.
            if (cacheFile == null) {
                FileUtils.deleteDir(downloadTempFile);
            }

            if (isDebugEnabled()) {
                logInfo("downloadUrlFileToDiskCacheDir downloadResult success cache file = " + cacheFile);
            }

        } else {
            // A failed download may leave a partial temp file, which is removed here.
            boolean result = FileUtils.deleteDir(downloadTempFile);
            if (isDebugEnabled()) {
                logInfo("downloadUrlFileToDiskCacheDir downloadResult failure delete temp file result = " + result);
            }
        }

        return cacheFile;
    }

    private boolean downloadTempFile(String url, File downloadTempFile) {

        HttpURLConnection conn = null;

        boolean result = false;

        try {
            URL link = new URL(url);
            conn = (HttpURLConnection) link.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int code = conn.getResponseCode();
            // Only a 200 response is copied; any other status leaves result false and never opens
            // the temp file.
            if (code == HttpURLConnection.HTTP_OK) {

                InputStream inputStream = conn.getInputStream();
                OutputStream outputStream = new FileOutputStream(downloadTempFile);

                result = StreamUtils.copyStream(inputStream, outputStream);
            }

        } catch (Exception e) {
            if (isDebugEnabled()) {
                logDebug("downloadUrlTempFile error msg = " + e.getMessage());
                logError(e);
                e.printStackTrace();
            }

        } finally {
            if (conn != null) {
                try {
                    // Disconnect runs whether the copy succeeded or threw, and a failure here does
                    // not change the result.
                    conn.disconnect();
                } catch (Exception e) {
                    if (isDebugEnabled()) {
                        logDebug("downloadUrlTempFile disconnect error msg = " + e.getMessage());
                        logError(e);
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }


    private File getCacheFile(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        String cacheDir = getCacheDir();

        if (StringUtils.isEmpty(cacheDir)) {
            return null;
        }

        // The name is the decimal hash code, so it can be negative, e.g. "-1234567"; equal URLs
        // always map to the same file.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    private File getTempFile(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        String cacheDir = getCacheDir();
        if (StringUtils.isEmpty(cacheDir)) {
            return null;
        }

        // Uses the same hash name as getCacheFile plus ".temp", so moveTempToCache can rename one
        // into the other within one directory.
        return new File(cacheDir, url.hashCode() + ".temp");
    }

    private File moveTempToCache(String url, File tempFile) {
        if (tempFile == null) {
            return null;
        }

        File downloadFile = getCacheFile(url);
        if (downloadFile == null) {
            return null;
        }

        // renameTo returns false rather than throwing when the move fails, and that is reported
        // here as null.
        if (!tempFile.renameTo(downloadFile)) {
            return null;
        }

        return downloadFile;
    }

    private String getCacheDir() {
        return diskCache.getCacheDir();
    }

    private void addToDiskCache(File file) {
        diskCache.put(file);
    }

}
