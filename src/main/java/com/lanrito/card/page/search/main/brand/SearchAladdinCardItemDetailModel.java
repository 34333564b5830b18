/*
 * Issues the coupon search request for the brand detail page in three forms and cleans each result
 * before it reaches the caller. Each load method builds its request through
 * SearchRequestFactory.buildSearchListRequest and dispatches it with a TaskResultConverter. That
 * converter passes the parsed SearchCouponListResult through unchanged and, in
 * onTaskResultDoInBackground, strips brand filters that have no sub ids. The three methods differ
 * only in the task id given to dispatchTask, the with-filter flag, and whether the page index
 * comes from the caller.
 */
package com.lanrito.card.page.search.main.brand;

import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;
import com.lanrito.card.page.search.main.result.bean.PostFilter;
import com.lanrito.card.page.search.main.result.bean.SearchCouponListResult;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import java.util.Iterator;

public class SearchAladdinCardItemDetailModel extends DefaultHttpTaskModel {
    public void loadFilteredList(String word, int sortType, int pageIndex, int pageSize,
                                 PostFilter postFilter, StidParams stidParams, String searchStrategy,
                                 int brandId, String withCorrect, EmptyTaskCallback<SearchCouponListResult> emptyTaskCallback) {
        // Passes "1" as the with-filter flag, so the request carries with_filter; the other two
        // load methods pass "0" and leave that parameter out.
        dispatchTask(1, SearchRequestFactory.buildSearchListRequest(word, sortType, pageIndex, pageSize, "1", postFilter, stidParams, searchStrategy, brandId, withCorrect), new TaskResultConverter<SearchCouponListResult, SearchCouponListResult>(SearchCouponListResult.class, emptyTaskCallback) {
            @Override
            public SearchCouponListResult convertResult(SearchCouponListResult searchCouponListResult) {
                return searchCouponListResult;
            }

            @Override
            public void onTaskResultDoInBackground(SearchCouponListResult searchCouponListResult) {
                handleResult(searchCouponListResult);
            }

            public void handleResult(SearchCouponListResult searchCouponListResult) {
                removeEmptyBrandFilters(searchCouponListResult);
            }
        });
    }

    public void loadUnfilteredList(String word, int sortType, int pageIndex, int pageSize, PostFilter postFilter,
                                   StidParams stidParams, String searchStrategy, int brandId, String withCorrect,
                                   EmptyTaskCallback<SearchCouponListResult> emptyTaskCallback) {
        // Sends the same request as loadFilteredList with the caller's page index, but with
        // with-filter "0" and task id 3, the id that loadBrandPage also uses.
        dispatchTask(3, SearchRequestFactory.buildSearchListRequest(word, sortType, pageIndex, pageSize, "0", postFilter, stidParams, searchStrategy, brandId, withCorrect), new TaskResultConverter<SearchCouponListResult, SearchCouponListResult>(SearchCouponListResult.class, emptyTaskCallback) {
            @Override
            public SearchCouponListResult convertResult(SearchCouponListResult searchCouponListResult) {
                return searchCouponListResult;
            }

            @Override
            public void onTaskResultDoInBackground(SearchCouponListResult searchCouponListResult) {
                handleResult(searchCouponListResult);
            }

            public void handleResult(SearchCouponListResult searchCouponListResult) {
                removeEmptyBrandFilters(searchCouponListResult);
            }
        });
    }

    public void loadBrandPage(String word, int brandId, int sortType, int pageSize, PostFilter postFilter, StidParams stidParams, String searchStrategy, String withCorrect, EmptyTaskCallback<SearchCouponListResult> emptyTaskCallback) {
        // Always asks for page 0, which is why the presenter resets its page counter when it calls
        // this.
        dispatchTask(3, SearchRequestFactory.buildSearchListRequest(word, sortType, 0, pageSize, "0", postFilter, stidParams, searchStrategy, brandId, withCorrect), new TaskResultConverter<SearchCouponListResult, SearchCouponListResult>(SearchCouponListResult.class, emptyTaskCallback) {
            @Override
            public SearchCouponListResult convertResult(SearchCouponListResult searchCouponListResult) {
                return searchCouponListResult;
            }

            @Override
            public void onTaskResultDoInBackground(SearchCouponListResult searchCouponListResult) {
                handleResult(searchCouponListResult);
            }

            public void handleResult(SearchCouponListResult searchCouponListResult) {
                removeEmptyBrandFilters(searchCouponListResult);
            }
        });
    }

    private void removeEmptyBrandFilters(SearchCouponListResult data) {
        // Does nothing when the result, its filter, or its brand category filter list is null or
        // empty.
        if (data != null && data.getFilter() != null && !CollectionUtils.isEmpty(data.getFilter().getBrandCateFilter())) {
            // Removes through the iterator so the list can shrink while it is walked; removing
            // from the list inside a for-each loop would throw ConcurrentModificationException.
            // Example: entries [A with sub ids [5], null, B with sub ids []] leave only A.
            for (Iterator<BrandFilter> iterator = data.getFilter().getBrandCateFilter().iterator(); iterator.hasNext(); ) {
                BrandFilter brandFilter = iterator.next();
                if (brandFilter == null || CollectionUtils.isEmpty(brandFilter.getSubIds())) {
                    iterator.remove();
                }
            }
        }
    }
}
