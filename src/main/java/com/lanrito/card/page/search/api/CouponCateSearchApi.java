package com.lanrito.card.page.search.api;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;

/**
 * 分类/关键词搜索相关请求
 */
public class CouponCateSearchApi {

    private static final String PATH_CATE_SEARCH = "search/search/listByCateWord";
    private static final String PATH_REC_WORD = "search/search/recWord";
    private static final String PATH_USER_ACTION = "search/search/userAction";

    /**
     * 分类关键词搜索：按关键词、分类id、品牌id取第 page 页
     */
    public static HttpRequest search(String keyword, String cateId, String extra, String stidParams, int sortType, int page, int pageSize) {
        HttpRequest request = HttpTaskFactory.newPageRequest(PATH_CATE_SEARCH, page, pageSize);
        request.addParam("word", StringUtils.nullToEmpty(keyword));
        request.addParam("cate_ids", StringUtils.nullToEmpty(cateId));
        if (!StringUtils.isEmpty(extra)) {
            request.addParam("brand_ids", extra);
        }
        request.addParam("sort_type", String.valueOf(sortType));
        if (!StringUtils.isEmpty(stidParams)) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 分类关键词搜索：按关键词、分类id、品牌id取第 page 页
     */
    public static HttpRequest buildSearchUrl(String keyword, String cateIds, String brandIds, String stidParams, int sortType, int page, int pageSize) {
        HttpRequest request = HttpTaskFactory.newPageRequest(PATH_CATE_SEARCH, page, pageSize);
        request.addParam("word", StringUtils.nullToEmpty(keyword));
        request.addParam("cate_ids", StringUtils.nullToEmpty(cateIds));
        request.addParam("brand_ids", StringUtils.nullToEmpty(brandIds));
        request.addParam("sort_type", String.valueOf(sortType));
        if (!StringUtils.isEmpty(stidParams)) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 分类下的搜索推荐词
     */
    public static HttpRequest buildRecWordRequest(int cateId, int wordType, String stidParams) {
        HttpRequest request = HttpTaskFactory.createRequest(PATH_REC_WORD);
        request.addParam("cate_id", String.valueOf(cateId));
        request.addParam("word_type", String.valueOf(wordType));
        if (!StringUtils.isEmpty(stidParams)) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    /**
     * 用户近期的搜索行为（浏览、点击过的商品）
     */
    public static HttpRequest buildRequest() {
        return HttpTaskFactory.createRequest(PATH_USER_ACTION);
    }

    public static HttpRequest getActionTrackRequest() {
        return buildRequest();
    }
}
