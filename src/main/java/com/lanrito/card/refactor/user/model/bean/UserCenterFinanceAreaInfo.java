/*
 * Carries the four money figures of the personal-center income area as strings, so they are shown
 * as given, with no numeric parsing or rounding here. An unset figure stays null. Setters return
 * this for chaining.
 */
package com.lanrito.card.refactor.user.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 个人中心 - 收支信息
 */
public class UserCenterFinanceAreaInfo implements IKeepSource {

    /**
     * Kept as text; code that needs arithmetic must parse it first.
     */
    private String waitWithdraw;//可提现金额
    private String waitRebate;//待返
    private String rebateTotal;//累计返利
    private String totalMoney;//累计金额

    public String getWaitWithdraw() {
        return waitWithdraw;
    }

    public UserCenterFinanceAreaInfo setWaitWithdraw(String waitWithdraw) {
        this.waitWithdraw = waitWithdraw;
        return this;
    }

    public String getWaitRebate() {
        return waitRebate;
    }

    public UserCenterFinanceAreaInfo setWaitRebate(String waitRebate) {
        this.waitRebate = waitRebate;
        return this;
    }

    public String getRebateTotal() {
        return rebateTotal;
    }

    public UserCenterFinanceAreaInfo setRebateTotal(String rebateTotal) {
        this.rebateTotal = rebateTotal;
        return this;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public UserCenterFinanceAreaInfo setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
        return this;
    }
}
