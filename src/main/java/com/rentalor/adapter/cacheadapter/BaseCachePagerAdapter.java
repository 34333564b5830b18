/*
 * Saves per-page state across page destruction in a state pager. When a page is destroyed, its
 * CacheEntry is stored under its position. When that position is built again, getItem hands the
 * entry back to the new item. A data version ties entries to one data set: notifyDataSetChanged
 * empties the cache and raises the version.
 */
package com.rentalor.adapter.cacheadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;

import java.util.HashMap;

public abstract class BaseCachePagerAdapter<T> extends ExFragmentPagerStateAdapter<T> {
    // cached entries by position
    private HashMap<Integer, CacheEntry> cache = new HashMap<>();

    // current data version
    private int dataVersion;

    public BaseCachePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        // From here on, unless a subclass resets it, getItemPosition always reports POSITION_NONE,
        // so each notify rebuilds every live page.
        setDataChanged(true);
    }

    public boolean putCache(int position, CacheEntry entry){
        if(entry == null){
            return false;
        }
        cache.put(position, entry);
        return true;
    }

    public CacheEntry getCache(int position){
        return cache.get(position);
    }
    public void clearCache(){
        cache.clear();
    }

    @Override
    public Fragment getItem(int position) {
        // create new cache contains fragment
        CacheItem item = createCacheItem(dataVersion, position);
        // getCache returns null for a position with nothing saved, and the new item then receives
        // that null.
        if(dataVersion == item.getVersion()){
            item.setEntry(getCache(position));
        }
        return (Fragment) item.getFragment();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // The object is the fragment returned from getItem, so that fragment must also implement
        // CacheItem.
        CacheItem item = (CacheItem) object;
        if(item == null){
            return;
        }
        // keep the entry only while the item belongs to the current data version
        if(dataVersion == item.getVersion()){
            putCache(position, item.getEntry());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // change data version
        clearCache();
        // Clearing and bumping before super matters. E.g. version 0 has page 2 cached; after the
        // bump, old-version pages that super destroys fail the version check and are not cached
        // again.
        dataVersion++;
        super.notifyDataSetChanged();
    }

    public abstract CacheItem createCacheItem(int dataVersion, int position);
}
