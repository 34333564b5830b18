/*
 * Mutable settings shared by a ResourceFetcher and its DiskCache: the cache directory, the disk
 * budget in bytes, the log tag, and whether debug logging runs.
 */
package com.ex.sdk.android.vangogh.common.resource;

public class ResourceConfig {

    private String dir;
    private int cacheSize;
    private String tag;
    private boolean debug;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
