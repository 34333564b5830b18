/*
 * Callback receiving a store, a map of values and an Intent attachment.
 */
package com.ex.sdk.android.kv.store;

import android.content.Intent;

import java.util.Map;

public interface KvResultListener {

    void handle(KeyValueStore store, Map<String, ?> value, Intent attachment);

}
