/*
 * Base for key-value stores. Subclasses supply the raw read, write and clear, and the public
 * methods wrap them with a PatchProxy hook and a readiness level. The level starts at 1, the
 * constructor lifts it to 3, writes lift it to 4, and reads lift it to 5. Because raiseLevel never
 * lowers it, isReady turns true after the first read and stays true until reset.
 */
package com.ex.sdk.android.kv.store.base;

import android.util.Log;

import com.ex.sdk.android.kv.store.KeyValueStore;
import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public abstract class AbstractKvStore implements KeyValueStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only grows through raiseLevel; reset is the one place that lowers it, back to 1.
     */
    private int level = 1;

    public AbstractKvStore() {
        raiseLevel(3);
    }

    @Override
    public String getString(String key) {
        // When the hook reports isSupported, its result replaces the rest of the method; most
        // methods in this package open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1674, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        raiseLevel(5);
        return readValue(key);
    }

    @Override
    public Map<String, String> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1675, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        raiseLevel(5);
        return readAll();
    }

    public abstract Map<String, String> readAll();

    public abstract String readValue(String key);

    public abstract boolean putAllValues(Map<String, ?> map);

    public abstract boolean clearValues();

    @Override
    public boolean putAll(Map<String, ?> value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 1677, new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        raiseLevel(4);
        return putAllValues(value);
    }

    @Override
    public boolean clear() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1678, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This only has an effect after reset, since the constructor already set 3: after reset
        // the level goes from 1 to 2, still not ready.
        raiseLevel(2);
        return clearValues();
    }

    @Override
    public boolean contains(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1679, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Goes through getAll rather than readAll, so a membership check also raises the level to
        // 5 and makes the store ready.
        return getAll().containsKey(key);
    }

    @Override
    public boolean isReady() {
        return level >= 5;
    }

    /**
     * Keeps the larger value. With level 4, raiseLevel(2) gives 2 - 4 = -2, which is not above 0,
     * so the level stays 4; raiseLevel(5) gives 1 and sets 5.
     */
    public void raiseLevel(int level) {
        if (level - this.level > 0) {
            this.level = level;
        }
    }

    @Override
    public void reset() {
        this.level = 1;
    }

    @Override
    public void dump() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.d("KV", "NOVA KV start print...................................");
        // An empty map, as judged by MapUtils.isEmpty, logs one line with only the prefix;
        // otherwise each entry is logged as key = value.
        if (MapUtils.isEmpty(readAll())) {
            Log.d("KV", "NOVA KV ");
        } else {
            for (Map.Entry<String, String> kv : readAll().entrySet()) {
                Log.d("KV", "NOVA KV " + kv.getKey() + " = " + kv.getValue());
            }
        }
        Log.d("KV", "NOVA KV  end  print...................................");
    }


}
