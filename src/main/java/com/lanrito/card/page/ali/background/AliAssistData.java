/*
 * Plain bean that carries the assist tool's order list; the list is stored and returned by
 * reference, so callers share one instance, and it stays null until setOrderList runs.
 */
package com.lanrito.card.page.ali.background;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.main.user.bean.AssistList;

import java.util.List;

/**
 * 助力工具信息
 */
public class AliAssistData implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 订单列表
     */
    private List<AssistList.OrderBean> orderList;

    public List<AssistList.OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<AssistList.OrderBean> orderList) {
        this.orderList = orderList;
    }
}
