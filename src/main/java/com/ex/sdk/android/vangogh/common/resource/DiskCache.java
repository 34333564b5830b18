/*
 * Keeps a size-bounded LRU index of the files in one cache directory, and deletes a file from disk
 * when the index drops it. The LruCache weighs each entry by its file length in bytes, so the
 * configured cache size is a byte budget: adding files past it evicts the least recently used
 * ones. init must run before use, so that the directory exists and the files already in it are
 * indexed. exists and delete share a lock with init, so they wait while that load runs.
 */
package com.ex.sdk.android.vangogh.common.resource;

import androidx.collection.LruCache;

import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.text.StringUtils;

import java.io.File;
import java.io.FileFilter;

public class DiskCache extends BaseResource {

    private Object lock = new Object();
    private final LruCache<String, File> lruCache;
    private String cacheDir;
    private String tempSuffix;
    /**
     * Set once the directory has been scanned; init checks it both before and after taking the
     * lock, so only one caller loads the files.
     */
    private boolean initialized;

    public DiskCache(ResourceConfig config) {
        super(config);

        lruCache = createLruCache(config.getCacheSize());
        cacheDir = config.getDir();
    }

    private LruCache<String, File> createLruCache(int size) {
        return new LruCache<String, File>(size) {
            @Override
            protected int sizeOf(String key, File value) {
                return fileSize(key, value);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, File oldValue, File newValue) {
                // Any removal or eviction deletes the old file from disk; a replacement by a new
                // value for the same path keeps it, since it is the same file.
                super.entryRemoved(evicted, key, oldValue, newValue);
                boolean deleteResult = newValue == null && delete(oldValue);
                if (isDebugEnabled()) {
                    logInfo("disk lru cache entryRemoved evicted = " + evicted + ", file = " + key + ", result = " + deleteResult);
                }
            }

            public int fileSize(String key, File value) {
                if (value == null) {
                    return 0;
                }
                // The file length is a long cast to int; a missing file weighs 0.
                return (int) value.length();
            }

        };
    }

    /**
     * Files whose path contains this suffix are left out of the index during init, so it must be
     * set before init to take effect.
     */
    public void setTempSuffix(String tempSuffix) {
        this.tempSuffix = tempSuffix;
    }

    /**
     * 初始化, 缓存磁盘
     */
    public void init() {
        if (initialized) {
            return;
        }

        synchronized (lock) {
            deleteCacheDir();
            if (!initialized) {
                loadExistingFiles();
                initialized = true;
            }
        }
    }

    private void deleteCacheDir() {
        // Creates the cache directory if it is not there yet, so the scan below has a directory to
        // list.
        FileUtils.createOrExistsDir(FileUtils.getFileByPath(cacheDir));
    }

    private boolean loadExistingFiles() {
        File diskDir = FileUtils.getFileByPath(cacheDir);
        if (!FileUtils.isFileExists(diskDir)) {
            return true;
        }

        // 仅借助过滤器遍历目录，把已有文件放入缓存
        diskDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String path = FileUtils.getAbsolutePath(pathname);
                if (StringUtils.isEmpty(path)) {
                    return false;
                }

                if (!StringUtils.isEmpty(tempSuffix)) {
                    if (StringUtils.containsText(path, tempSuffix)) {
                        return false;
                    }
                }

                // Keyed by absolute path, the same key that put uses, so a later put of the same
                // file replaces the entry without deleting it from disk.
                lruCache.put(path, pathname);
                if (isDebugEnabled()) {
                    logInfo("disk lru cache init put file = " + path + ", length = " + pathname.length());
                }
                return false;
            }

        });

        return true;
    }

    public void put(File value) {
        String filePath = FileUtils.getAbsolutePath(value);

        // Files with no resolvable path are not indexed.
        if (!StringUtils.isEmpty(filePath)) {
            lruCache.put(filePath, value);
        }
    }

    public boolean exists(File file) {
        synchronized (lock) {
            return FileUtils.isFileExists(file);
        }
    }

    private boolean delete(File path) {
        synchronized (lock) {
            return FileUtils.deleteDir(path);
        }
    }

    public String getCacheDir() {
        return cacheDir;
    }
}
