/*
 * Single-method callback that a data source calls after its data changes.
 */
package com.lanrito.card.page.search.coupondetail.callback;

public interface CouponDetailCallback {

    /**
     * 数据改变的回调
     */
    void notifyChanged();

}
