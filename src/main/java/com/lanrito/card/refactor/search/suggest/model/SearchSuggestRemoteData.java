/*
 * Acts as a fetch task for suggestion words. It builds an HTTP request to
 * word/recommend/suggestWord carrying the current query. It reports SearchSuggestResult as the
 * class to parse into, and it holds whatever result the fetcher hands back through putData.
 */
package com.lanrito.card.refactor.search.suggest.model;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;

import java.io.Serializable;

public class SearchSuggestRemoteData implements FetchTask<SearchSuggestResult>, Serializable {

    private static final long serialVersionUID = 6066692818682714332L;
    private SearchSuggestResult data;
    /**
     * Identifier this task reports through takeWhat.
     */
    public static final int WHAT = 1575792343;

    private final SearchTabCoordinator mCommonSearchParams;

    public SearchSuggestRemoteData(SearchTabCoordinator mCommonSearchParams) {
        this.mCommonSearchParams = mCommonSearchParams;
    }

    @Override
    public SearchSuggestResult takeData() {
        // Stays null until putData has been called, so a read before the fetch completes gets
        // null.
        return data;
    }

    @Override
    public void putData(SearchSuggestResult data) {
        this.data = data;
    }

    @Override
    public Class<SearchSuggestResult> takeResultClass() {
        return SearchSuggestResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // The single parameter q is read from the coordinator when the request is built. It
        // therefore reflects the query at fetch time, not when the task was constructed.
        HttpRequest request = HttpTaskFactory.createRequest("word/recommend/suggestWord");
        request.addParam("q",mCommonSearchParams.getRemoteQuery());
        return request;
    }

    @Override
    public int takeWhat() {
        return WHAT;
    }

    public static final int PAGE_SIZE = 20;


}
