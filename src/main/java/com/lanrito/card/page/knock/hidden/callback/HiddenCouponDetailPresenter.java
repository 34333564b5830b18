/*
 * Presenter for the hidden coupon detail page that reuses PurchasePresenter and passes each action
 * it receives, with its two ids, to the model when that model is a fetch-side
 * HiddenCouponDetailPresenter; otherwise the action is dropped.
 */
package com.lanrito.card.page.knock.hidden.callback;

import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.PurchasePresenter;

public class HiddenCouponDetailPresenter extends PurchasePresenter implements HiddenCouponListeners.ActionListener {

    public HiddenCouponDetailPresenter(CouponDetailEvents.CouponRelationListener model) {
        super(model, 37);
    }

    @Override
    public void onAction(int action, String cid, String pid) {

        // 转交给数据模型处理
        if (getModel() instanceof com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter) {
            ((com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter) getModel()).onOperResult(action, cid, pid);
        }


    }
}
