/*
 * Bean for the logistics assistant's details: three order counts and a logistics list mapped from
 * snake_case JSON keys through fastjson JSONField names, plus an order list without an explicit
 * key. Counts stay 0 and lists stay null when their keys are absent from the JSON, and lists are
 * held by reference.
 */
package com.lanrito.card.page.ali.background;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.main.user.bean.AssistList;

import java.util.List;

/**
 * 物流助手详细信息
 */
public class AliLogistics implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 待付款订单数
     */
    @JSONField(name = "pending_paymend_order_num")
    private int pendingPaymendOrderNum;
    /**
     * 未处理订单数量
     */
    @JSONField(name = "pending_order_num")
    private int pendingOrderNum;
    /**
     * 已处理订单数量
     */
    @JSONField(name = "dispatched_order_num")
    private int dispatchedOrderNum;
    /**
     * 物流信息列表
     */
    @JSONField(name = "logistics_list")
    private List<Logistics> logisticsList;
    /**
     * 订单列表
     */
    private List<AssistList.OrderBean> orderList;

    /**
     * The count is read from the JSON key pending_paymend_order_num exactly as spelled there, so
     * renaming this field or its accessors does not change parsing.
     */
    public int getPendingPaymendOrderNum() {
        return pendingPaymendOrderNum;
    }

    public void setPendingPaymendOrderNum(int pendingPaymendOrderNum) {
        this.pendingPaymendOrderNum = pendingPaymendOrderNum;
    }

    public int getPendingOrderNum() {
        return pendingOrderNum;
    }

    public void setPendingOrderNum(int pendingOrderNum) {
        this.pendingOrderNum = pendingOrderNum;
    }

    public int getDispatchedOrderNum() {
        return dispatchedOrderNum;
    }

    public void setDispatchedOrderNum(int dispatchedOrderNum) {
        this.dispatchedOrderNum = dispatchedOrderNum;
    }

    public List<Logistics> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<Logistics> logisticsList) {
        this.logisticsList = logisticsList;
    }

    public List<AssistList.OrderBean> getOrderList() {
        return orderList;
    }

    /**
     * orderList has no JSONField, so fastjson binds it through its property name orderList rather
     * than a snake_case key.
     */
    public void setOrderList(List<AssistList.OrderBean> orderList) {
        this.orderList = orderList;
    }
}
