package com.ex.sdk.android.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ex.sdk.android.kv.store.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KVDataSourceTest {

    @Test
    public void storeStartsFromItsSourceAndIsReadyOnlyOnceRead() {
        Map<String, String> saved = new HashMap<>();
        saved.put("nj_ab", "A");
        KVDataSource kv = KVDataSource.create(() -> saved, (store, values, extra) -> { });

        assertFalse(kv.isReady());
        assertEquals("A", kv.getString("nj_ab"));
        assertTrue(kv.isReady());
        assertTrue(kv.containsKey("nj_ab"));

        kv.reset();
        assertFalse(kv.isReady());
    }

    @Test
    public void pushedValuesGoToTheListenerWhichDecidesWhatTheStoreKeeps() {
        final KeyValueStore[] seen = new KeyValueStore[1];
        KVDataSource kv = KVDataSource.create(() -> Collections.singletonMap("old", "1"),
                (store, values, extra) -> {
                    seen[0] = store;
                    store.clear();
                    store.putAll(values);
                });

        kv.applyValues(Collections.singletonMap("new", "2"), null);

        assertTrue(seen[0] != null);
        assertNull(kv.getString("old"));
        assertEquals("2", kv.getString("new"));
    }
}
