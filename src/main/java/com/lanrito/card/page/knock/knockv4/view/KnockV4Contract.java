/*
 * Declares two interfaces. ContractView extends the V3 action callback with calls to show buyers,
 * an empty state, an error message or a command text, plus isDestroyed. ContractCallback extends
 * the V3 content callback with error, error-detail and status-code entry points keyed by actId.
 */
package com.lanrito.card.page.knock.knockv4.view;

import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;

public interface KnockV4Contract {

    public interface ContractView extends KnockV3Contract.ActionCallback{

        void showBuyUsers(BuyUsers buyUsers);

        boolean isDestroyed();

        void showEmptyState();

        void showErrorMessage(String message);

        void showTaoCommand(String taoCommand);
    }

    public interface ContractCallback extends KnockV3Contract.ContentCallback{
        void onError(int actId, String reason);

        void onErrorDetail(int actId, String itemId, String source);

        void onStatusCode(int actId);
    }
}
