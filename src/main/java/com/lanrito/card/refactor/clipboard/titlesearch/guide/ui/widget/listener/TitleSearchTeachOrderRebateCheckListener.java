package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.widget.listener;

/**
 * 标搜教学-拉单（下单返利检查）倒计时的回调
 */
public interface TitleSearchTeachOrderRebateCheckListener {

    /**
     * 倒计时每走一步回调一次
     *
     * @param checkPeriod 本轮检查的总时长（秒）
     * @param timeSec     已经过去的秒数
     */
    void onTimeTikTok(int checkPeriod, int timeSec);

    /**
     * 拉单任务结束
     */
    void notifyOrderFetchTaskFinish(boolean fetchOrderSuccess);

    /**
     * 倒计时即将结束，返回 true 表示结束前已自行处理
     */
    boolean onOrderRebateCheckCountDownEndPre();
}
