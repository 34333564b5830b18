/*
 * Joins a key-value store and a result listener into one object that callers read from and feed
 * values into. create builds the store from a map source via HashMapKvStore. applyValues passes
 * incoming values and the triggering intent to the listener together with the store, while the
 * read methods and reset delegate straight to the store. Each method first consults the PatchProxy
 * hook and returns its result when that reports isSupported.
 */
package com.ex.sdk.android.kv;

import android.content.Intent;

import com.ex.sdk.android.kv.store.KeyValueStore;
import com.ex.sdk.android.kv.store.KvResultListener;
import com.ex.sdk.android.kv.store.base.HashMapKvStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class KVDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing store: every read and reset goes here, and the listener receives it in applyValues.
     */
    private final KeyValueStore env;
    private final KvResultListener dataSource;

    /**
     * A null listener makes the constructor throw IllegalArgumentException, which this factory
     * passes on. The store wrapper is always a new object, so it never trips the null check.
     */
    public static KVDataSource create(HashMapKvStore.MapSource mapSource,
                                      KvResultListener listener) throws IllegalArgumentException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapSource, listener}, null, changeQuickRedirect, true, 1656,
                new Class[]{HashMapKvStore.MapSource.class, KvResultListener.class}, KVDataSource.class);
        if (result.isSupported) {
            return (KVDataSource) result.result;
        }

        return new KVDataSource(
                new HashMapKvStore(mapSource),
                listener
        );
    }

    /**
     * Private, so instances come only from create; both arguments are checked before any field is
     * set.
     */
    private <T> KVDataSource(KeyValueStore env, KvResultListener dataSource) {
        if (dataSource == null || env == null) {
            throw new IllegalArgumentException("KVDataSourceEnv 不能为空！！！");
        }
        this.env = env;
        this.dataSource = dataSource;
    }

    /**
     * The store is not written here. The listener's handle method receives the store, the value
     * map and the intent together.
     */
    public void applyValues(Map<String, ?> values, Intent intent) {
        if (PatchProxy.proxy(new Object[]{values, intent}, this, changeQuickRedirect, false, 1658,
                new Class[]{Map.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (dataSource != null) {
            dataSource.handle(env, values, intent);
        }
    }



    public String getString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1659,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return env.getString(key);
    }

    public boolean containsKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1669,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            // The patched result is unboxed from Boolean, so the hook must return a non-null
            // value.
            return (Boolean) result.result;
        }
        return env.contains(key);
    }

    public Map<String, String> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1670, new Class[0],
                Map.class);
        if (result.isSupported) {
            // Unchecked cast of the patched result to a string-to-string map.
            return (Map<String, String>) result.result;
        }
        return env.getAll();
    }

    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1671, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Readiness is not tracked here; the store reports it.
        return env.isReady();
    }

    public void reset(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1673, new Class[0], void.class).isSupported) {
            return;
        }
        env.reset();
    }


}
