package com.ex.sdk.android.vangogh.anim.config;

/**
 * Where and how the animation view keeps the animation files it downloads.
 */
public class ResourceSettings {
    private String dir;
    private boolean debug;
    private String tag;
    private int cacheSize;

    /** folder of the downloaded files */
    public String getDir() {
        return dir;
    }

    public ResourceSettings setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public ResourceSettings setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** log tag */
    public String getTag() {
        return tag;
    }

    public ResourceSettings setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** size budget of the file cache, in bytes */
    public int getCacheSize() {
        return cacheSize;
    }

    public ResourceSettings setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }
}
