/*
 * Describes one fetch of operation elements for the search-result timeline. takeFetchTaskParams
 * builds the request from the current query and platform tab, the fetched result is stored through
 * putData, and takeData reads it back. The query and platform settings are read when the request
 * is built, not in the constructor, so changes made to those shared objects before the fetch are
 * picked up.
 */
package com.lanrito.card.refactor.search.list.model.remote.common;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.list.model.bean.common.ListOperation;

public class ListOperationData implements FetchTask {
    private ListOperation operation;
    private final SearchTabCoordinator commonSearchParams;
    private final SearchRequestBuilder platformParams;

    public ListOperationData(SearchTabCoordinator commonSearchParams, SearchRequestBuilder platformParams) {
        this.commonSearchParams = commonSearchParams;
        this.platformParams = platformParams;
    }

    @Override
    public int takeWhat() {
        // Uses the identity hash of the class object. It is the same for every instance within one
        // process run but is not a fixed constant across runs.
        return ListOperationData.class.hashCode();
    }

    public ListOperation getOperation() {
        return operation;
    }

    public void setOperation(ListOperation operation) {
        this.operation = operation;
    }

    @Override
    public Class<ListOperation> takeResultClass() {
        return ListOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        request.addParam("word", commonSearchParams.getRemoteQuery());
        request.addParam("module_key", "nj_searchpage_timeline");
        request.addParam("platform_id", String.valueOf(platformParams.getPlatformTab().id()));
        // When there are no stid parameters the field is left out entirely.
        if (platformParams.getStidParams() != null) {
            request.addParam("stid_params", JSON.toJSONString(platformParams.getStidParams()));
        }
        return request;
    }

    @Override
    public void putData(Object data) {
        setOperation((ListOperation) data);
    }

    @Override
    public Object takeData() {
        return getOperation();
    }
}
