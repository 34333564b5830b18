/*
 * Contract for a string-keyed store: reads, bulk writes, clearing, membership, readiness, reset
 * and debug dump.
 */
package com.ex.sdk.android.kv.store;

import java.util.Map;

public interface KeyValueStore {

    String getString(String key);

    Map<String, String> getAll();

    boolean putAll(Map<String, ?> value);

    boolean clear();

    boolean contains(String key);

    boolean isReady();

    void reset();

    void dump();
}
