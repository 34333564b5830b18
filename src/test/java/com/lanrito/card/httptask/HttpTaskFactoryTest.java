package com.lanrito.card.httptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.cache.AppSettings;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How the app builds a request to its own server (the app starts as CardApp). */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskFactoryTest {

    private String givenBaseUrl;

    @Before
    public void setUp() {
        givenBaseUrl = System.getProperty(HttpTaskFactory.PROP_BASE_URL);
        AppSettings.release();
    }

    @After
    public void tearDown() {
        if (givenBaseUrl == null) {
            System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
        } else {
            System.setProperty(HttpTaskFactory.PROP_BASE_URL, givenBaseUrl);
        }
        CpApp.getAppSettings().setApiBaseUrl("");
        AppSettings.release();
    }

    @Test
    public void requestGoesToTheConfiguredServerWithTheCommonParams() {
        // The base address: the property, else the saved setting, else the resource.
        CpApp.getAppSettings().setApiBaseUrl("http://127.0.0.1:8/saved/");
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, "http://127.0.0.1:9/api");
        assertEquals("http://127.0.0.1:9/api/", HttpTaskFactory.getBaseUrl());
        System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
        assertEquals("http://127.0.0.1:8/saved/", HttpTaskFactory.getBaseUrl());
        CpApp.getAppSettings().setApiBaseUrl("");
        String resource = CpApp.getAppContext().getString(R.string.card_api_base_url);
        assertFalse(resource.isEmpty());
        assertEquals(resource.endsWith("/") ? resource : resource + "/", HttpTaskFactory.getBaseUrl());

        System.setProperty(HttpTaskFactory.PROP_BASE_URL, "http://127.0.0.1:9/api");
        HttpRequest get = HttpTaskFactory.newPageRequest("coupon/list", 2, 20);
        assertEquals("http://127.0.0.1:9/api/coupon/list", get.getUrl());
        assertTrue(get.isFormRequest());
        Map<String, String> params = toMap(get.getFormParams());
        assertEquals("2", params.get("page"));
        assertEquals("20", params.get("page_size"));
        assertTrue("common params: " + params, params.containsKey("timestamp"));
        assertTrue("install params: " + params, params.containsKey("is_install_taobao"));

        HttpRequest post = HttpTaskFactory.newPostRequest("user/login");
        assertTrue(post.isBodyRequest());
        assertEquals("http://127.0.0.1:9/api/user/login", post.getUrl());
        assertTrue(toMap(post.getFormParams()).containsKey("timestamp"));
    }

    private static Map<String, String> toMap(List<NameValuePair> pairs) {
        Map<String, String> map = new HashMap<>();
        for (NameValuePair pair : pairs) {
            map.put(pair.getName(), pair.getValue());
        }
        return map;
    }
}
