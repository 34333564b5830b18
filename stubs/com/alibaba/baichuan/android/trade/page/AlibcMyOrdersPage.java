/*
 * Stand-in for the order list page of Alibaba Baichuan trade (com.alibaba.baichuan), which no
 * registry serves: ORDER_TYPE names its tabs in order (all, to pay, to ship, to receive, to rate).
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    public static final String[] ORDER_TYPE = {"all", "waitPay", "waitSend", "waitConfirm", "waitRate"};
}
