package com.rentalor.adapter.cacheadapter;

/**
 * the cacheable item which support save data easy
 */
public interface CacheItem<Fragment> {
    // get cache entry
    CacheEntry getEntry();

    // set cache entry
    void setEntry(CacheEntry entry);

    // get item version
    int getVersion();
    // get fragment
    Fragment getFragment();
}
