/*
 * In-memory store backed by a HashMap and seeded once at construction from a MapSource. Every
 * write goes through put, which stores each value after casting it to String. readAll hands out
 * the live internal map, so callers' edits change the store.
 */
package com.ex.sdk.android.kv.store.base;

import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class HashMapKvStore extends AbstractKvStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HashMap<String,String> values;

    /**
     * A null source throws IllegalArgumentException. The map must exist before seeding because
     * putAllValues writes into it. Seeding calls putAllValues directly, not putAll, so the level
     * stays at the 3 set by the superclass constructor.
     */
    public HashMapKvStore(MapSource source) {
        if(source == null) {
            throw new IllegalArgumentException("HashMapEnv 不能为空！！！");
        }
        values = new HashMap<>();
        Map<String,?> map = source.getMap();
        if(!MapUtils.isEmpty(map)) {
            putAllValues(map);
        }
    }

    @Override
    public Map<String, String> readAll() {
        return values;
    }

    @Override
    public String readValue(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1681, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return values.get(key);
    }

    public boolean put(String key,String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1682, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true only when the key already held a non-null value that this call replaced; a
        // new key yields false.
        return values.put(key,value) != null;
    }

    @Override
    public boolean putAllValues(Map<String, ?> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1683, new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty map returns false without writing. Otherwise the result is true whatever each
        // put returned. A non-String value throws ClassCastException partway, leaving earlier
        // entries written.
        if(MapUtils.isEmpty(map)) return false;
        for(Map.Entry<String,?> curr : map.entrySet()) {
            put(curr.getKey(), (String) curr.getValue());
        }
        return true;

    }

    @Override
    public boolean clearValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1684, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        values.clear();
        return true;
    }

    /**
     * Supplies the initial entries; an empty result leaves the store empty.
     */
    public interface MapSource {

        Map<String, ?> getMap();

    }
}
