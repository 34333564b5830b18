/*
 * Asks the coupon bubble endpoint about one item and coupon pair and holds the BuyUsers reply.
 * takeFetchTaskParams builds the request from the two ids given to the constructor and adds a user
 * id taken from AliAuthHelper. putData stores a reply and takeData hands it back, so takeData
 * returns null until a reply has been stored. takeWhat, takeFetchTaskParams, takeData and putData
 * first ask the Robust PatchProxy whether changeQuickRedirect holds a patch for them, and if so
 * they return the patch's result instead of running their own body.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class CouponBubbleTask implements FetchTask {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; it is shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String couponId;
    /**
     * The only mutable field; it is null until putData or setBuyUsers sets it.
     */
    private BuyUsers buyUsers;
    private final String itemId;

    public CouponBubbleTask(String itemId, String couponId) {
        this.itemId = itemId;
        this.couponId = couponId;
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14298, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // This is the identity hash of the runtime class, so every instance gives the same value.
        // Because it uses getClass() rather than a class literal, a subclass would get a value of
        // its own.
        return getClass().hashCode();
    }

    public BuyUsers getBuyUsers() {
        return this.buyUsers;
    }

    public void setBuyUsers(BuyUsers buyUsers) {
        this.buyUsers = buyUsers;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14299, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/coupon/coupon/bubble");
        request.addParam("item_id", this.itemId);
        request.addParam("coupon_id", this.couponId);
        request.addParam("", AliAuthHelper.getUserIdOrDefault());
        return request;
    }

    @Override
    public Class<BuyUsers> takeResultClass() {
        return BuyUsers.class;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getBuyUsers();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14300, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any object that is not a BuyUsers throws ClassCastException here. A null passes the cast
        // and clears the stored reply.
        setBuyUsers((BuyUsers) data);
    }

}
