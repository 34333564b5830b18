/*
 * Builds the request for the Pinduoduo top-banner operation elements and keeps the decoded
 * PDDPlatformOperation for the fetch framework. Only the module key and optional tracking data go
 * into the request. The builder is read when takeFetchTaskParams runs, so later changes to it show
 * up in the next request. putData and takeData share the single platformOperation field, which the
 * framework fills after the reply arrives and the caller reads afterwards.
 */
package com.lanrito.card.refactor.search.list.model.remote.pdd;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.list.model.bean.pdd.PDDPlatformOperation;

/**
 * <pre>
 *    desc   : 拼多多运营位数据
 * </pre>
 */

public class PDDPlatformOperationData implements FetchTask{

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int WHAT = 1576499788;
    /**
     * Null until putData or setPlatformOperation stores a reply, and package-private, so
     * same-package code can read it directly.
     */
    PDDPlatformOperation platformOperation;
    private final SearchRequestBuilder searchParams;

    public PDDPlatformOperationData(SearchRequestBuilder searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    public Object takeData() {
        // If a Robust patch replaces this method, its result is returned and the stored field is
        // not read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20741, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getPlatformOperation();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20740, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast rejects any object that is not a PDDPlatformOperation with ClassCastException,
        // while a null value clears the field.
        setPlatformOperation((PDDPlatformOperation) data);
    }

    @Override
    public int takeWhat() {
        return WHAT;
    }


    public PDDPlatformOperation getPlatformOperation() {
        return platformOperation;
    }

    public void setPlatformOperation(PDDPlatformOperation operation) {
        this.platformOperation = operation;
    }


    @Override
    public Class<PDDPlatformOperation> takeResultClass() {
        return PDDPlatformOperation.class;
    }



    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20739, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request =  HttpTaskFactory.createRequest("operate/elements");
        request.addParam("module_key", "nj_search_pdd_topbanner");
        // stid_params is included only when the builder has it, serialized to JSON by fastjson,
        // and omitted otherwise.
        if(searchParams.getStidParams()!=null){
            request.addParam("stid_params", JSON.toJSONString(searchParams.getStidParams()));
        }
        return request;
    }
}
