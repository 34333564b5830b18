/*
 * Fetches the recommended hot words for the search home page from home/homePage/indexHotWord. The
 * request asks for word type WORD_RECOMMEND in category 0 and attaches stid parameters built from
 * the search context's pingback page. takeResultClass names SearchCouponIndexHotWord as the parse
 * target, and putData and takeData store and return the parsed object.
 */
package com.lanrito.card.refactor.search.home.model.remote;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.SearchCouponIndexHotWord;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class SearchCouponIndexHotWordRequest implements FetchTask {

    private SearchTabCoordinator searchContext;
    private SearchCouponIndexHotWord searchCouponIndexHotWord;
    private SearchRequestBuilder platformTabProvider;
    @Override
    public void putData(Object data) {
        // Casts without checking: a null clears the stored result, while any other type throws
        // ClassCastException.
        setSearchCouponIndexHotWord((SearchCouponIndexHotWord) data);
    }

    @Override
    public Object takeData() {
        return getSearchCouponIndexHotWord();
    }

    public SearchCouponIndexHotWordRequest(SearchTabCoordinator searchContext, SearchRequestBuilder platformTabProvider) {
        this.searchContext = searchContext;
        this.platformTabProvider = platformTabProvider;
    }

    public SearchCouponIndexHotWord getSearchCouponIndexHotWord() {
        return searchCouponIndexHotWord;
    }

    public void setSearchCouponIndexHotWord(SearchCouponIndexHotWord searchCouponIndexHotWord) {
        this.searchCouponIndexHotWord = searchCouponIndexHotWord;
    }

    @Override
    public Class<SearchCouponIndexHotWord> takeResultClass() {
        return SearchCouponIndexHotWord.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("home/homePage/indexHotWord");
        request.addParam("word_type", String.valueOf(SearchWordType.WORD_RECOMMEND));
        request.addParam("cate_id", String.valueOf(0));
        // searchContext must be non-null by now, since its pingback page is read each time the
        // request is built, not at construction.
        request.addParam("stid_params", StidParamsBuilder.create(searchContext.getPingbackPage()).toJson());
        return request;
    }

    @Override
    public int takeWhat() {
        // Fixed task identifier, distinct from the ids returned by the operation requests.
        return 1576575468;
    }


}
