/*
 * Describes an order found by the rebate check, read by fastjson from the order object, with its
 * own type code, a display element and a nested coupon block.
 */
package com.lanrito.card.page.product.controller.redbag.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.alert.bean.Elements;

public class OrderRebateOrderInfo implements IKeepSource {

    /**
     * 无订单
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_HAS_REBATE = 1;

    public static final int TYPE_NO_REBATE = 2;

    /**
     * Defaults to 0, which is TYPE_NONE in this class; here 1 means rebate and 2 no rebate, the
     * reverse of OrderRebateCheckResult's 0 and 1, so compare codes only against this class's
     * constants.
     */
    @JSONField(name = "type")
    private int type = 0;
    @JSONField(name = "element")
    private Elements element;
    @JSONField(name = "coupon")
    private OrderRebateThirdPartyOrder thirdPartyOrder;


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
}
