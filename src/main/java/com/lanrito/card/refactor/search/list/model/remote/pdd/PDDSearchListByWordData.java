/*
 * Builds the paged Pinduoduo keyword-search request and stores the decoded SearchCouponListByWord
 * page for the fetch framework. The query text comes from the shared SearchTabCoordinator, while
 * the page, sort, word type, tracking and strategy values come from PddSearchBuilder.
 * takeFetchTaskParams reads both when it runs, so callers update the builders before each request.
 * putData and takeData pass the reply through the data field, and takeWhat returns WHAT to tag
 * this task.
 */
package com.lanrito.card.refactor.search.list.model.remote.pdd;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.PddSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;

import java.io.Serializable;

/**
 * <pre>
 *    desc   : 搜索-拼多多主列表
 * </pre>
 */

public class PDDSearchListByWordData implements FetchTask, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 3861535046065373144L;
    /**
     * These references are not final, but only the constructor assigns them, so the pair stays
     * fixed for the object's life.
     */
    private SearchTabCoordinator mCommonSearchParams;
    private PddSearchBuilder mPlatformSearchParams;
    SearchCouponListByWord data;
    /**
     * Twenty items per page are requested, and the page number is taken from the builder on each
     * call.
     */
    public static final int PAGE_SIZE = 20;
    public static final int WHAT = 1576493857;

    public PDDSearchListByWordData(SearchTabCoordinator commonParams, PddSearchBuilder platformSearchParams) {
        mCommonSearchParams = commonParams;
        mPlatformSearchParams = platformSearchParams;
    }

    @Override
    public void putData(Object data) {
        // When a Robust patch is installed, it replaces this method and the typed overload is not
        // called.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20743, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast picks the SearchCouponListByWord overload, which avoids calling this Object
        // overload again, and it throws ClassCastException for other types.
        putData((SearchCouponListByWord) data);
    }

    @Override
    public Object takeData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20744, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getData();
    }

    public SearchCouponListByWord getData() {
        return data;
    }

    public void putData(SearchCouponListByWord response) {
        data = response;
    }

    @Override
    public Class<SearchCouponListByWord> takeResultClass() {
        return SearchCouponListByWord.class;
    }

    @Override
    public int takeWhat() {
        return WHAT;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20742, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = HttpTaskFactory.newPageRequest("search/pdd/listByWord", mPlatformSearchParams.getPageNum(),
                PAGE_SIZE);
        request.addParam("word", mCommonSearchParams.getRemoteQuery());
        // The refresh flag is sent as "1" or "0", so the key is always present.
        request.addParam("with_correct", mPlatformSearchParams.isNeedsRefresh() ? "1" : "0");
        request.addParam("word_type", String.valueOf(mPlatformSearchParams.getWordType()));
        request.addParam("sort_type", String.valueOf(mPlatformSearchParams.getSortType().value()));
        // Each optional key below is skipped when its value is null or, for strings, when
        // StringUtils.isEmpty is true. The server then sees the key missing rather than empty.
        if (mPlatformSearchParams.getStidParams() != null) {
            request.addParam("stid_params", JSON.toJSONString(mPlatformSearchParams.getStidParams()));
        }
        if (!StringUtils.isEmpty(mPlatformSearchParams.getPageTag())) {
            request.addParam("queryrec_stra", mPlatformSearchParams.getPageTag());
        }
        if (!StringUtils.isEmpty(mPlatformSearchParams.getSourceId())) {
            request.addParam("sug_stra", mPlatformSearchParams.getSourceId());
        }
        if (!StringUtils.isEmpty(mPlatformSearchParams.getScene())) {
            request.addParam("search_stra", mPlatformSearchParams.getScene());
        }
        // business is always added, and no search task result is sent for this list. A null
        // getBusiness() throws here.
        request.addParam("business", mPlatformSearchParams.getBusiness().value());
        return request;    }
}
