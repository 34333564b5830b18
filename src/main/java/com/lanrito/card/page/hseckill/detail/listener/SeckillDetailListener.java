package com.lanrito.card.page.hseckill.detail.listener;

import com.lanrito.card.page.hseckill.detail.HSeckillCouponDetailFra.EventStatusListener;

/**
 * 功能描述: 爆款折扣券详情页的事件监听器
 *
 */
public interface SeckillDetailListener {

    /**
     * 倒计时完成
     */
    void onCountdownFinished();

    /**
     * 预约抢购
     */
    void requestBuy(int actionType, String couponId, int eventSource, EventStatusListener listener);

    /**
     * 直接购买跳转
     */
    void goToBuy();

    /**
     * 底部栏状态变化时通知外部
     */
    void onStateChanged2(int status);
}
