/*
 * Callbacks the user-centre header invokes when the user taps a finance figure, the coin total or
 * an operation image.
 */
package com.lanrito.card.refactor.user.usercenter.listener;

import com.lanrito.sqkb.component.core.domain.oper.Oper;

public interface UserCenterHeaderListener {
    // 待返利点击
    public void onReadyCreditClick();

    // 运营位点击
    void onOperationClick(Oper operation);

    // 已结算点击
    public void onAlreadyCreditClick();

    // 可兑换点击
    public void onCanExchangeClick();

    // 金币点击
    void onTotalCoinClick();
}
