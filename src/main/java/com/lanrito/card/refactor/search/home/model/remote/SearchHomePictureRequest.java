/*
 * Fetches the search-entrance picture module from operate/elements for one platform and keeps the
 * parsed SearchHomePictureOperation. It follows the same FetchTask pattern as
 * HomeWordOperationRequest. The params are built, the result class is named, and the parsed object
 * is stored with putData and returned with takeData.
 */
package com.lanrito.card.refactor.search.home.model.remote;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.SearchHomePictureOperation;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class SearchHomePictureRequest implements FetchTask {

    /**
     * Not final, unlike in HomeWordOperationRequest, but only the constructor assigns it.
     */
    private PlatformTab platformTab;
    private SearchTabCoordinator searchContext;

    private SearchHomePictureOperation searchHomePictureOperation;//运营接口数据类

    public SearchHomePictureRequest(SearchTabCoordinator searchContext, PlatformTab platformTab) {
        this.searchContext = searchContext;
        this.platformTab = platformTab;
    }

    public SearchHomePictureOperation getSearchHomePictureOperation() {
        return searchHomePictureOperation;
    }

    public void setSearchHomePictureOperation(SearchHomePictureOperation searchHomePictureOperation) {
        this.searchHomePictureOperation = searchHomePictureOperation;
    }

    @Override
    public Class<SearchHomePictureOperation> takeResultClass() {
        return SearchHomePictureOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        // Sends a single module key, where HomeWordOperationRequest sends four comma-separated
        // ones to the same endpoint.
        request.addParam("module_key", "nj_search_entrance_pic");
        request.addParam("stid_params", StidParamsBuilder.create(searchContext.getPingbackPage()).toJson());
        // The tab id is sent as a decimal string. A null platformTab fails here with
        // NullPointerException.
        request.addParam("platform_id",String.valueOf(platformTab.id()));
        return request;
    }

    @Override
    public int takeWhat() {
        return 1576576770;
    }

    @Override
    public void putData(Object data) {
        // Overwrites any earlier result; an argument of the wrong type throws ClassCastException.
        setSearchHomePictureOperation((SearchHomePictureOperation) data);
    }

    @Override
    public Object takeData() {
        return getSearchHomePictureOperation();
    }

}
