package com.lanrito.card.page.search.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The category keyword search asks the app's server for one page of results by word, category,
 * sort and the page's stat params; optional parts are left out when empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCateSearchApiTest {

    private static final String BASE = "https://api.test.invalid/";

    @Before
    public void setBase() {
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, BASE);
    }

    @After
    public void clearBase() {
        System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
    }

    @Test
    public void cateSearchRequestCarriesWordCategorySortAndPage() {
        HttpRequest request = CouponCateSearchApi.search("dress", "12", "14,12,16", "{\"stid\":1}", 2, 3, 20);

        assertEquals(BASE + "search/search/listByCateWord", request.getUrl());
        Map<String, String> params = params(request);
        assertEquals("dress", params.get("word"));
        assertEquals("12", params.get("cate_ids"));
        assertEquals("the shops go out as brand_ids, as buildSearchUrl names them", "14,12,16", params.get("brand_ids"));
        assertEquals("2", params.get("sort_type"));
        assertEquals("{\"stid\":1}", params.get("stid_params"));
        assertEquals("3", params.get(HttpTaskFactory.PARAM_PAGE));
        assertEquals("20", params.get(HttpTaskFactory.PARAM_PAGE_SIZE));

        // No shops and no stat params: those names are not sent; sort 0 still is.
        Map<String, String> bare = params(CouponCateSearchApi.search("dress", null, null, "", 0, 0, 20));
        assertFalse(bare.containsKey("brand_ids"));
        assertFalse(bare.containsKey("stid_params"));
        assertEquals("0", bare.get("sort_type"));
        assertEquals("dress", bare.get("word"));
    }

    private static Map<String, String> params(HttpRequest request) {
        Map<String, String> map = new HashMap<>();
        for (NameValuePair pair : (List<NameValuePair>) request.getFormParams()) {
            map.put(pair.getName(), pair.getValue());
        }
        return map;
    }
}
