package com.lanrito.card.page.search.api;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;

/**
 * 搜索配置请求
 */
public class SearchUrlBuilder {

    private static final String PATH_INIT_FILTER = "search/search/initFilter";

    /**
     * 搜索初始化配置：可搜索的平台等，结果为 SearchInitFilter
     */
    public static HttpRequest createInitFilterRequest() {
        return HttpTaskFactory.createRequest(PATH_INIT_FILTER);
    }
}
