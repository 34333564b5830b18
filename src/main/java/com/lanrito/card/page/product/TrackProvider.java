/*
 * Strategy for product purchase tracking: an implementation supplies login tracking info, an
 * optional dialog with its layout height, a rebate flag and a spec callback.
 */
package com.lanrito.card.page.product;

import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.LoginTrackInfo;
import com.lanrito.card.dialog.BaseDialog;

/**
 * 跟踪提供者
 */
public interface TrackProvider {

    /**
     * 创建跟踪信息
     *
     * @return 跟踪信息
     */
    LoginTrackInfo createTrack();

    boolean isRebateEnabled();

    BuyTaskBuilder.OnTrackSuccessCallback getSpecInfo();

    /**
     * 创建弹窗
     *
     * @return 弹窗
     */
    BaseDialog createDialog();

    int getLayoutHeight();
}
