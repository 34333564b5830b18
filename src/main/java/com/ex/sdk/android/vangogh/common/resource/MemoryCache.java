/*
 * Holds up to ten resources by string key in an LRU map, evicting the least recently used one; a
 * null key makes get return null and put do nothing.
 */
package com.ex.sdk.android.vangogh.common.resource;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

public class MemoryCache<RESOURCE> {

    private final LruCache<String, RESOURCE> cache;

    public MemoryCache() {
        cache = new LruCache<>(10);
    }

    @Nullable
    public RESOURCE get(@Nullable String key) {
        if (key == null) {
            return null;
        }

        return cache.get(key);
    }

    public void put(@Nullable String key, RESOURCE value) {
        if (key != null) {
            cache.put(key, value);
        }
    }
}
