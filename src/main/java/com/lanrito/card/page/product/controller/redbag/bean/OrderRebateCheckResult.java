/*
 * Holds the parsed result of an order rebate check, which fastjson fills from the keys type,
 * element, order, coupon and no_order. The type code says which case the response describes. The
 * matching nested object carries the details: orderInfo for a found order, thirdPartyOrder for the
 * coupon block and orderEmpty for the no-order case.
 */
package com.lanrito.card.page.product.controller.redbag.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.alert.bean.Elements;

public class OrderRebateCheckResult implements IKeepSource {
    /**
     * 无返利订单
     */
    public static final int TYPE_NO_REBATE = 1;
    /**
     * 有返利订单
     */
    public static final int TYPE_HAS_REBATE = 0;
    /**
     * 无订单
     */
    public static final int TYPE_NONE = 2;

    /**
     * Starts as TYPE_NONE (2), so a response without a type key reads as no order; these values
     * differ from OrderRebateOrderInfo's own TYPE_ codes.
     */
    @JSONField(name = "type")
    private int type = TYPE_NONE;
    @JSONField(name = "element")
    private Elements element;
    @JSONField(name = "order")
    private OrderRebateOrderInfo orderInfo;
    @JSONField(name = "coupon")
    private OrderRebateThirdPartyOrder thirdPartyOrder;
    @JSONField(name = "no_order")
    private OrderRebateOrderEmpty orderEmpty;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Elements getElement() {
        return element;
    }

    public void setElement(Elements element) {
        this.element = element;
    }

    public OrderRebateThirdPartyOrder getThirdPartyOrder() {
        return thirdPartyOrder;
    }

    public void setThirdPartyOrder(OrderRebateThirdPartyOrder thirdPartyOrder) {
        this.thirdPartyOrder = thirdPartyOrder;
    }

    public OrderRebateOrderEmpty getOrderEmpty() {
        return orderEmpty;
    }

    public void setOrderEmpty(OrderRebateOrderEmpty orderEmpty) {
        this.orderEmpty = orderEmpty;
    }

    public OrderRebateOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained.
     */
    public OrderRebateCheckResult setOrderInfo(OrderRebateOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }
}
