/*
 * Fetches the top banner operation for the price-compare search page. It uses the same
 * operate/elements endpoint as the timeline operation but a different module key, and it sends
 * neither the query word nor the platform id. Its only input is the stid parameters of the
 * platform builder, read when the request is built. The result is stored and read back through
 * setOperation and getOperation.
 */
package com.lanrito.card.refactor.search.list.model.remote.compare;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.list.model.bean.compare.PriceCompareOperation;

public class PriceCompareOperationData implements FetchTask {
    private PriceCompareOperation operation;
    private final SearchRequestBuilder platformParams;

    public PriceCompareOperationData(SearchRequestBuilder platformParams) {
        this.platformParams = platformParams;
    }

    public PriceCompareOperation getOperation() {
        return operation;
    }

    public void setOperation(PriceCompareOperation operation) {
        this.operation = operation;
    }

    @Override
    public int takeWhat() {
        return 1576501132;
    }

    @Override
    public Class<PriceCompareOperation> takeResultClass() {
        return PriceCompareOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        request.addParam("module_key", "nj_search_price_compare_topbanner");
        if (platformParams.getStidParams() != null) {
            request.addParam("stid_params", JSON.toJSONString(platformParams.getStidParams()));
        }
        return request;
    }

    @Override
    public void putData(Object data) {
        // The cast matches takeResultClass, so the stored value is a PriceCompareOperation or
        // null.
        setOperation((PriceCompareOperation) data);
    }

    @Override
    public Object takeData() {
        return getOperation();
    }
}
