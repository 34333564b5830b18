package com.lanrito.card.refactor.search.common.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.spid.SearchSpidManager;
import com.lanrito.card.refactor.search.event.SearchEmptyEvent;
import com.lanrito.card.refactor.search.event.SearchMarkerEvent;
import com.lanrito.card.refactor.search.list.model.bean.filter.DefaultRequest;
import com.lanrito.card.refactor.search.list.model.remote.tb.TBMainSearchListByWordData;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The search list request as the search page builds it: the shared keyword of the tab
 * coordinator plus one platform builder's sort, filter, word type and page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

    private static SearchTabCoordinator newCoordinator() {
        return new SearchTabCoordinator(new JdSearchBuilder(), new TbSearchBuilder(), new PddSearchBuilder(),
                new PriceCompareSearchBuilder(), new SearchSpidManager(null));
    }

    private static Map<String, String> params(HttpRequest request) {
        Map<String, String> map = new HashMap<>();
        for (Object o : request.getFormParams()) {
            NameValuePair pair = (NameValuePair) o;
            map.put(pair.getName(), pair.getValue());
        }
        return map;
    }

    @Test
    public void tbListRequestCarriesKeywordSortFilterAndPage() {
        SearchTabCoordinator coordinator = newCoordinator();
        coordinator.updateKeyword(SearchKeyword.buildSearchKeyword("红色 连衣裙", "连衣裙 红"), 1);
        TbSearchBuilder tb = coordinator.getTbBuilder();
        tb.setSortType(SearchSortType.PRICE_ASC).setWordType(SearchWordType.WORD_NORMAL).setPageNum(2);
        DefaultRequest brand = new DefaultRequest();
        brand.addAll(Collections.singleton("b1"));
        tb.getFilterRequest().putRequestFilterItem("brand", brand);
        tb.setParamsReady(true);

        HttpRequest request = new TBMainSearchListByWordData(coordinator, tb).takeFetchTaskParams();
        Map<String, String> p = params(request);
        assertTrue(request.getUrl().endsWith("search/search/listByWordForTb"));
        assertEquals("the remote query is searched", "连衣裙 红", p.get("word"));
        assertEquals("2", p.get("page"));
        assertEquals("20", p.get("page_size"));
        assertEquals("2", p.get("sort_type"));
        assertEquals("11", p.get("word_type"));
        assertEquals("1", p.get("with_correct"));
        assertEquals("1", p.get("with_filter"));
        assertEquals("{\"brand\":[\"b1\"]}", p.get("filter"));
        assertEquals("search_main", p.get("business"));
    }

    @Test
    public void onlyANewKeywordResetsTheBuildersAndPostsTheMarker() {
        SearchTabCoordinator coordinator = newCoordinator();
        List<Object> markers = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        Disposable d1 = RxBus.INSTANCE.toSubscriber(SearchMarkerEvent.class).subscribe(markers::add);
        Disposable d2 = RxBus.INSTANCE.toSubscriber(SearchEmptyEvent.class).subscribe(others::add);
        try {
            coordinator.updateKeyword(SearchKeyword.buildSearchKeyword("鞋"), 1);
            assertEquals(1, markers.size());
            TbSearchBuilder tb = coordinator.getTbBuilder();
            JdSearchBuilder jd = coordinator.getJdBuilder();
            tb.setSortType(SearchSortType.SALES).setScene("s").setNeedsRefresh(false);
            jd.setSortType(SearchSortType.PRICE_DESC);

            // The same remote query, shown differently: paging, sort and scene stay.
            coordinator.updateKeyword(SearchKeyword.buildSearchKeyword("好鞋", "鞋"), 1);
            assertEquals(1, markers.size());
            assertEquals(SearchSortType.SALES, tb.getSortType());
            assertFalse(tb.isNeedsRefresh());
            assertEquals("好鞋", coordinator.getDisplayQuery());

            // A new remote query resets every platform and tells the listeners once.
            coordinator.updateKeyword(SearchKeyword.buildSearchKeyword("包"), 1);
            assertEquals(2, markers.size());
            assertTrue(markers.get(1) instanceof SearchMarkerEvent);
            assertEquals(SearchSortType.MIX, tb.getSortType());
            assertEquals(SearchSortType.MIX, jd.getSortType());
            assertEquals("", tb.getScene());
            assertTrue(tb.isNeedsRefresh());
            assertTrue(others.isEmpty());

            // A keyword with only a display text searches that text.
            coordinator.updateKeyword(SearchKeyword.buildSearchKeyword("帽子", null), 1);
            assertEquals("帽子", coordinator.getRemoteQuery());
        } finally {
            d1.dispose();
            d2.dispose();
        }
    }
}
