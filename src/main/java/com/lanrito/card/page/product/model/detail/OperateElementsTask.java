/*
 * Requests the operation elements for one module key from the operate/elements endpoint and keeps
 * the CouponDetailOper reply. The key given to the constructor is the only request parameter.
 * putData stores the reply and takeData returns it. Most methods defer to a Robust patch when one
 * is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class OperateElementsTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The initial value is always replaced by the only constructor, so the field holds whatever
     * the caller passed, null included.
     */
    private String moduleKey = "";
    /**
     * Null until putData or setOperateData stores a reply.
     */
    private CouponDetailOper operateData;

    public OperateElementsTask(String moduleKey) {
        this.moduleKey = moduleKey;
    }


    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14294, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so tasks built for different module keys all return the same
        // value.
        return OperateElementsTask.class.hashCode();
    }

    public CouponDetailOper getOperateData() {
        return this.operateData;
    }

    public void setOperateData(CouponDetailOper operateData) {
        this.operateData = operateData;
    }

    @Override
    public Class<CouponDetailOper> takeResultClass() {
        return CouponDetailOper.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14295, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        // The key is sent as given, with no null check.
        request.addParam("module_key", this.moduleKey);
        return request;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14297, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getOperateData();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14296, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply that is not a CouponDetailOper throws ClassCastException; null clears the stored
        // data.
        setOperateData((CouponDetailOper) data);
    }

}
