package com.lanrito.card.page.product;

import android.app.Activity;

/**
 * 商品跟踪
 */
public interface ProductTracker {

    /**
     * 获取界面
     *
     * @return 当前界面
     */
    Activity getOwnerActivity();

    /**
     * 获得日志信息
     *
     * @param position 位置
     * @return 日志信息
     */
    String getLogInfo(int position);

    /**
     * 跟踪
     *
     * @param position 位置
     */
    void onTrackPre(int position);
}
