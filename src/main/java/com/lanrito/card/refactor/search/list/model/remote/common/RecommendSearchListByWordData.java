/*
 * Fetches words related to the current search query. takeFetchTaskParams assembles a request from
 * the shared query and platform settings, the RecommendSearchListByWord response is stored through
 * putData, and takeData returns it. The Object overload of putData casts and forwards to the typed
 * overload, so a response of any other type fails with ClassCastException.
 */
package com.lanrito.card.refactor.search.list.model.remote.common;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.list.model.bean.common.RecommendSearchListByWord;

import java.io.Serializable;

/**
 * @Description: 关联推荐请求
 */
public class RecommendSearchListByWordData implements FetchTask, Serializable {

    public static final int WHAT = 1574993244;
    private RecommendSearchListByWord data;

    private final SearchRequestBuilder mPlatformParams;
    private final SearchTabCoordinator mCommonSearchParams;

    public RecommendSearchListByWordData(SearchTabCoordinator commonSearchParams, SearchRequestBuilder platformParams) {
        mPlatformParams = platformParams;
        mCommonSearchParams = commonSearchParams;
    }

    @Override
    public RecommendSearchListByWord takeData() {
        return data;
    }

    @Override
    public void putData(Object data) {
        putData((RecommendSearchListByWord) data);
    }

    public void putData(RecommendSearchListByWord data) {
        this.data = data;
    }

    @Override
    public int takeWhat() {
        return WHAT;
    }

    @Override
    public Class<RecommendSearchListByWord> takeResultClass() {
        return RecommendSearchListByWord.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // The request is rebuilt on every call, so it reflects the query and word type held by the
        // shared objects at that moment.
        return getSearchResultTag();
    }

    private HttpRequest getSearchResultTag() {
        HttpRequest request = HttpTaskFactory.createRequest("word/recommend/searchWord");
        // Concatenating with the empty string turns the word type into its decimal text, the same
        // result String.valueOf would give.
        request.addParam("word_type", "" + mPlatformParams.getWordType());
        request.addParam("word", mCommonSearchParams.getRemoteQuery());
        request.addParam("stid_params", JSON.toJSONString(mPlatformParams.getStidParams()));
        request.addParam("platform_type", String.valueOf(mPlatformParams.getPlatformTab().id()));
        return request;
    }
}
