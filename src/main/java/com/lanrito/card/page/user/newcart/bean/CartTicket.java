/*
 * Carries the savings summary for the cart: two counts, a saved amount kept as a string, a flag
 * for showing the rebate amount, and a local loading state. state takes the STATE_* constants
 * below. It starts at 0, which matches none of those constants, until a caller sets it.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * CartTicket
 */
public class CartTicket implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 数据加载中
    public static final int STATE_LOADING = 1;
    // 数据加载成功
    public static final int STATE_SUCCESS = 2;
    // 数据加载失败
    public static final int STATE_FAILURE = 3;
    // 没有可以查询的数据
    public static final int STATE_CHECK_NONE = 4;

    private int count;

    private int itemCount;

    /**
     * Stored as a String, so no arithmetic is done on it in this class.
     */
    private String save_amount; // 省钱

    /**
     * Set only locally to one of STATE_LOADING, STATE_SUCCESS, STATE_FAILURE or STATE_CHECK_NONE;
     * the setter accepts any int.
     */
    private int state; // 本地状态

    @JSONField(name = "show_rebate_amount")
    private boolean showRebateAmount; // 是否显示返现金额

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getSave_amount() {
        return save_amount;
    }

    public void setSave_amount(String save_amount) {
        this.save_amount = save_amount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowRebateAmount() {
        return showRebateAmount;
    }

    public void setShowRebateAmount(boolean showRebateAmount) {
        this.showRebateAmount = showRebateAmount;
    }

}
