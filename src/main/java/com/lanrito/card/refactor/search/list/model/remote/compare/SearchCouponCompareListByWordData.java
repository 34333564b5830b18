/*
 * Builds and holds one page of coupon price-compare search results. takeFetchTaskParams turns the
 * builder's query, paging, sort, strategy and business settings, plus any coupon details from the
 * entrance configuration, into a paged request. The parsed SearchCouponListByWord result comes
 * back through putData and is read with takeData. All three collaborators are read only at request
 * time, so the page number held by the builder decides which page a given call asks for.
 */
package com.lanrito.card.refactor.search.list.model.remote.compare;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.PriceCompareSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import java.io.Serializable;

/**
 * @Description: 卡券比价搜索结果列表
 */
public class SearchCouponCompareListByWordData implements FetchTask, Serializable {

    /**
     * Fixed page size passed to every paged request; the builder supplies only the page number.
     */
    public static final int PAGE_SIZE = 20;
    public static final int WHAT = 1576501766;

    private static final long serialVersionUID = 3861535046065373144L;
    /** 搜索结果数据 */
    SearchCouponListByWord data;

    private SearchTabCoordinator mCommonSearchParams;
    private PriceCompareSearchBuilder mPlatformSearchParams;
    /**
     * Must not be null, because takeFetchTaskParams checks its flags on every call.
     */
    private SearchEntranceConfig mSearchEntranceConfig;

    public SearchCouponCompareListByWordData(SearchTabCoordinator commonSearchParams, PriceCompareSearchBuilder platformSearchParams
            , SearchEntranceConfig searchEntranceConfig) {
        mCommonSearchParams = commonSearchParams;
        mPlatformSearchParams = platformSearchParams;
        mSearchEntranceConfig = searchEntranceConfig;
    }

    public SearchCouponListByWord takeData() {
        return data;
    }

    @Override
    public void putData(Object data) {
        putData((SearchCouponListByWord) data);
    }

    public void putData(SearchCouponListByWord data) {
        this.data = data;
    }

    @Override
    public int takeWhat() {
        return WHAT;
    }

    @Override
    public Class<SearchCouponListByWord> takeResultClass() {
        return SearchCouponListByWord.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.newPageRequest("search/search/compareListByWord", mPlatformSearchParams.getPageNum(), PAGE_SIZE);
        // 参数处理
        request.addParam("word", mCommonSearchParams.getRemoteQuery());
        request.addParam("with_correct", mPlatformSearchParams.isNeedsRefresh() ? "1" : "0");
        request.addParam("word_type", String.valueOf(mPlatformSearchParams.getWordType()));
        request.addParam("sort_type", String.valueOf(mPlatformSearchParams.getSortType().value()));
        // 可选参数
        if (!StringUtils.isEmpty(mPlatformSearchParams.getQueryrecStra())) {
            request.addParam("queryrec_stra", mPlatformSearchParams.getQueryrecStra());
        }
        if (!StringUtils.isEmpty(mPlatformSearchParams.getSugStra())) {
            request.addParam("sug_stra", mPlatformSearchParams.getSugStra());
        }
        if (!StringUtils.isEmpty(mPlatformSearchParams.getSearchStra())) {
            request.addParam("search_stra", mPlatformSearchParams.getSearchStra());
        }

        // Like the sort type, the business is dereferenced without a null check, so the builder
        // must have both set before the request is built.
        request.addParam("business", mPlatformSearchParams.getBusiness().value());
        StidParams stidParams = mPlatformSearchParams.getStidParams();
        // flag 8: search entered from the coupon compare entrance
        if (mSearchEntranceConfig.hasFlag(8)) {
            if (!StringUtils.isEmpty(mSearchEntranceConfig.getCouponItemId())) {
                request.addParam("item_id", mSearchEntranceConfig.getCouponItemId());
            }
            if (!StringUtils.isEmpty(mSearchEntranceConfig.getCouponPlatformId())) {
                request.addParam("platform_id", mSearchEntranceConfig.getCouponPlatformId());
            }
            request.addParam("from", "1");
            // The entrance marker is added to the stid parameters before they are serialized
            // below, so it travels in the stid_params of this same request.
            StidHelper.putExtend(stidParams, "entrance", "coupon_compare");
        }
        // When the builder has no stid parameters, the field is omitted.
        if (stidParams != null) {
            request.addParam("stid_params", JSON.toJSONString(stidParams));
        }
        return request;
    }

}
