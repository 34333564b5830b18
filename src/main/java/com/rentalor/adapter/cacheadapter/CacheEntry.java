/*
 * Holds one page's saved data and a version number. BaseCachePagerAdapter stores these by
 * position.
 */
package com.rentalor.adapter.cacheadapter;

/**
 * cache entry which save cache content
 */
public class CacheEntry {
    private int version;
    /**
     * Any object can be stored here; its type is agreed between subclasses.
     */
    private Object data;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
