package com.ex.sdk.android.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ex.sdk.android.network.fetch.strategy.CacheAndNetworkStrategy;
import com.ex.sdk.android.network.fetch.strategy.CacheFirstStrategy;
import com.ex.sdk.android.network.fetch.strategy.CacheOnlyStrategy;
import com.ex.sdk.android.network.fetch.strategy.NetworkFirstStrategy;
import com.ex.sdk.android.network.fetch.strategy.NetworkOnlyStrategy;
import com.ex.sdk.android.network.http.cache.CacheManager;
import com.ex.sdk.android.network.http.cache.CacheMode;
import com.ex.sdk.android.network.http.cache.CacheStore;
import com.ex.sdk.android.network.http.model.HttpParams;
import com.ex.sdk.android.network.request.RequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestParamsAndCacheTest {

    @Test
    public void queryParamsAreEncodedAndAppendedAfterAnExistingQuery() {
        HttpParams params = new HttpParams();
        params.put("q", "a b&c");
        params.add("tag", "x");
        params.add("tag", "y");

        assertEquals("https://h/p?q=a+b%26c&tag=x&tag=y",
                RequestUtils.createUrlFromParams("https://h/p", params.urlParamsMap));
        assertEquals("https://h/p?v=1&q=a+b%26c&tag=x&tag=y",
                RequestUtils.createUrlFromParams("https://h/p?v=1", params.urlParamsMap));
    }

    @Test
    public void putReplacesAKeysValuesWhileAddKeepsThem() {
        HttpParams params = new HttpParams();
        params.add("page", "1");
        params.put("page", 2);
        assertEquals(1, params.urlParamsMap.get("page").size());
        assertEquals("2", params.urlParamsMap.get("page").get(0));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void cacheModePicksTheFetchStrategy() {
        RequestBuilder builder = new RequestBuilder();
        assertTrue(CacheManager.getStrategy(builder) instanceof NetworkOnlyStrategy);
        builder.setCacheMode(CacheMode.ONLY_CACHE);
        assertTrue(CacheManager.getStrategy(builder) instanceof CacheOnlyStrategy);
        builder.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        assertTrue(CacheManager.getStrategy(builder) instanceof NetworkFirstStrategy);
        builder.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        assertTrue(CacheManager.getStrategy(builder) instanceof CacheFirstStrategy);
        builder.setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        assertTrue(CacheManager.getStrategy(builder) instanceof CacheAndNetworkStrategy);
    }

    @Test
    public void cachedBodiesAreKeptOnDiskUnderTheAppsCacheFolder() {
        Application app = RuntimeEnvironment.getApplication();
        CacheStore.init(app);
        CacheStore store = CacheStore.getInstance();

        store.put("GET https://h/list?page=1", "{\"items\":[]}");

        assertEquals("{\"items\":[]}", store.get("GET https://h/list?page=1"));
        File dir = new File(app.getCacheDir(), "ex_network_cache");
        assertEquals(1, dir.listFiles().length);

        store.remove("GET https://h/list?page=1");
        assertNull(store.get("GET https://h/list?page=1"));
        assertEquals(0, dir.listFiles().length);
    }
}
