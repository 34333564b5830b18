package com.lanrito.card.page.hseckill.detail.callback;

import com.lanrito.card.page.hseckill.detail.HSeckillCouponDetailFra;

/**
 * 秒杀详情页各区块（倒计时、底部栏、预约提醒）通知详情页逻辑的回调
 */
public interface HseckillDetailCallback {

    /**
     * 直接购买
     */
    void goToBuy();

    /**
     * 倒计时结束
     */
    void onCountdownFinished();

    /**
     * 点击预约提醒；提醒设置完成后通过 listener 通知结果
     *
     * @param pos         点击位置
     * @param key         来源模块
     * @param eventStatus 场次状态
     */
    void onRemindClick(int pos, String key, int eventStatus, HSeckillCouponDetailFra.EventStatusListener listener);

    /**
     * 场次状态变化
     */
    void onActivityStatusChange(int status);
}
