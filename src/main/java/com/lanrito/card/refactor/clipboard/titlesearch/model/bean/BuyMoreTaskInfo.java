/*
 * Holds the texts, rule link and order counts of a repeat-purchase rebate task that is attached to
 * a title search. Every setter returns the same instance, so values can be set in one chain, and
 * every getter returns its field unchanged. Nothing here checks the values or derives one from
 * another, so leftOrder, currentOrder and leftOrderDesc can disagree unless whoever fills them
 * keeps them in step.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品标题搜索, 再次购物任务信息
 */

public class BuyMoreTaskInfo implements IKeepSource {
    /**
     * Static hook for the Robust patch proxy; no method in this class routes through it, so no
     * call here depends on it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 未完成返利文案
     */
    private String unfinishedText;
    /**
     * 完成返利文案
     */
    private String finishText;
    /**
     * 奖励文案
     */
    private String incentiveText;
    /**
     * 完成提示
     */
    private String finishTips;


    /**
     * 活动声明
     */
    private String activityStatement;

    /**
     * 活动规则地址
     */
    private String activityRuleUrl;

    /**
     * 还剩订单数量
     */
    private int leftOrder;

    /**
     * 进度文案
     */
    private String leftOrderDesc;

    /**
     * 当前订单数量
     */
    private int currentOrder;

    /**
     * Like every String getter here, this gives null until a value is set, for example when the
     * reply omits the text.
     */
    public String getUnfinishedText() {
        return unfinishedText;
    }

    /**
     * Stores the reference as given, with no null or blank check, and returns this so the next
     * setter can be chained.
     */
    public BuyMoreTaskInfo setUnfinishedText(String unfinishedText) {
        this.unfinishedText = unfinishedText;
        return this;
    }

    public String getFinishText() {
        return finishText;
    }

    public BuyMoreTaskInfo setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }

    public String getIncentiveText() {
        return incentiveText;
    }

    public BuyMoreTaskInfo setIncentiveText(String incentiveText) {
        this.incentiveText = incentiveText;
        return this;
    }

    public String getFinishTips() {
        return finishTips;
    }

    public BuyMoreTaskInfo setFinishTips(String finishTips) {
        this.finishTips = finishTips;
        return this;
    }

    public String getActivityStatement() {
        return activityStatement;
    }

    public BuyMoreTaskInfo setActivityStatement(String activityStatement) {
        this.activityStatement = activityStatement;
        return this;
    }

    public String getActivityRuleUrl() {
        return activityRuleUrl;
    }

    public BuyMoreTaskInfo setActivityRuleUrl(String activityRuleUrl) {
        this.activityRuleUrl = activityRuleUrl;
        return this;
    }

    /**
     * An int field defaults to 0, so an unset count and a real zero look the same to callers.
     */
    public int getLeftOrder() {
        return leftOrder;
    }

    /**
     * The count is stored as passed; nothing clamps negatives or ties it to currentOrder, so a
     * leftOrder of 2 stays 2 whatever currentOrder holds.
     */
    public BuyMoreTaskInfo setLeftOrder(int leftOrder) {
        this.leftOrder = leftOrder;
        return this;
    }

    public String getLeftOrderDesc() {
        return leftOrderDesc;
    }

    public BuyMoreTaskInfo setLeftOrderDesc(String leftOrderDesc) {
        this.leftOrderDesc = leftOrderDesc;
        return this;
    }

    public int getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Stored as passed with no check against leftOrder; any sum or progress figure has to be
     * worked out by the caller.
     */
    public BuyMoreTaskInfo setCurrentOrder(int currentOrder) {
        this.currentOrder = currentOrder;
        return this;
    }
}
