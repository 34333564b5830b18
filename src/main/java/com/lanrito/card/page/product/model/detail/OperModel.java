/*
 * Fetch task that requests operate/elements for a single module key and holds the
 * CouponDetailMiddleOper reply; unlike ModuleKeyModel, it sends only module_key and no platform
 * id.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.shop.bean.CouponDetailMiddleOper;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class OperModel implements FetchTask {

    private CouponDetailMiddleOper result;

    /**
     * The empty default is always replaced by the constructor argument, which may itself be null.
     */
    private String moduleKey = "";

    public OperModel(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @Override
    public int takeWhat() {
        return OperModel.class.hashCode();
    }

    @Override
    public void putData(Object object) {
        // Stores the result as given; a value of another type throws ClassCastException.
        setResult((CouponDetailMiddleOper) object);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    public CouponDetailMiddleOper getResult() {
        return result;
    }

    public void setResult(CouponDetailMiddleOper result) {
        this.result = result;
    }

    @Override
    public Class<CouponDetailMiddleOper> takeResultClass() {
        return CouponDetailMiddleOper.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("operate/elements");
        httpRequest.addParam("module_key", moduleKey);
        return httpRequest;
    }
}
