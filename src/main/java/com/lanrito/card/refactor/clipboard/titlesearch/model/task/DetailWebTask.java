/*
 * Fetch task that builds a user-track request for the item named by a WonderInfo, tags it with the
 * popup style, and holds the parsed DetailWebResult that the fetch layer hands back through
 * putData.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.task;

import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchPopupStyle;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.WonderInfo;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

/**
 * 详情页面解析的数据抓取task
 */

public class DetailWebTask implements FetchTask {

    private final WonderInfo wonderInfo;
    private final TitleSearchPopupStyle popupStyle;
    private DetailWebResult result;

    public DetailWebTask(WonderInfo wonderInfo, TitleSearchPopupStyle popupStyle) {
        this.wonderInfo = wonderInfo;
        this.popupStyle = popupStyle;
    }

    @Override
    public void putData(Object o) {
        // The cast throws ClassCastException if anything other than a DetailWebResult or null is
        // put.
        setResult((DetailWebResult) o);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    @Override
    public int takeWhat() {
        // The class hash serves as the task identity, so every instance of this task reports the
        // same value.
        return DetailWebTask.class.hashCode();
    }

    public DetailWebResult getResult() {
        return result;
    }

    public void setResult(DetailWebResult o) {
        this.result = o;
    }

    @Override
    public Class<DetailWebResult> takeResultClass() {
        return DetailWebResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // wonderInfo and popupStyle must be non-null here because both are dereferenced without
        // checks; the style's toString text becomes the pop_ups_types value.
        HttpRequest request = CouponRequest.getUserTrack(wonderInfo.getItemId(), "", 0, wonderInfo.getPlatformId());
        request.addParam("business", "search_pop_v2");
        request.addParam("pop_ups_types", popupStyle.toString());
        return request;
    }
}
