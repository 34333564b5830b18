/*
 * Fetch task whose result type is SuperDescPic; it only stores and returns a result given through
 * putData or setResult and builds no request of its own.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class CouponHighlightModel implements FetchTask {
    @Override
    public int takeWhat() {
        return CouponHighlightModel.class.hashCode();
    }

    SuperDescPic result;

    @Override
    public void putData(Object object) {
        // A null argument stores null; any other type throws ClassCastException.
        setResult((SuperDescPic) object);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    public SuperDescPic getResult() {
        return result;
    }

    public void setResult(SuperDescPic result) {
        this.result = result;
    }

    @Override
    public Class<SuperDescPic> takeResultClass() {
        return SuperDescPic.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // This task supplies no request and always returns null here.
        return null;
    }
}
