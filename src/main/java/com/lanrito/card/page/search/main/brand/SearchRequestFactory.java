/*
 * Builds the paged search request for the brand detail page, turning the word, sort, filter, brand
 * and statistics arguments into request parameters.
 */
package com.lanrito.card.page.search.main.brand;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.search.main.result.bean.PostFilter;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

public class SearchRequestFactory {
    public static HttpRequest buildSearchListRequest(String word, int sortType, int pageIndex, int pageSize,
                                                     String withFilter, PostFilter postFilter, StidParams
                                                             stidParams, String searchStrategy,
                                                     int brandId, String withCorrect) {
        String title;
        title = StringUtils.nullToEmpty(word);

        HttpRequest request = HttpTaskFactory.newPageRequest("search/search/listByWordForTb", pageIndex, pageSize);
        request.addParam("word", title);
        request.addParam("sort_type", String.valueOf(sortType));
        // stid_params is sent only when statistics parameters exist, serialized as a JSON string.
        if (stidParams != null) {
            request.addParam("stid_params", JSON.toJSONString(stidParams));
        }
        // Only the value "1" adds with_filter; "0" or anything else leaves the parameter out
        // instead of sending it.
        if (StringUtils.sameText("1", withFilter)) {
            request.addParam("with_filter", withFilter);
        }
        // Unlike the optional parameters around it, filter is always added, even when postFilter
        // is null.
        request.addParam("filter", JSON.toJSONString(postFilter));
        if (!StringUtils.isEmpty(searchStrategy)) {
            request.addParam("search_stra", searchStrategy);
        }
        request.addParam("business", "search_brand");
        request.addParam("unique_brand_id", String.valueOf(brandId));
        request.addParam("with_correct", withCorrect);
        return request;
    }
}
