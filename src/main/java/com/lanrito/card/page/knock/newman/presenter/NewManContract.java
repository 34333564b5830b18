/*
 * Contract types extending the KnockV3 callbacks; only Callback adds a method, onOperResult, which
 * KnockNewManCallback implements.
 */
package com.lanrito.card.page.knock.newman.presenter;

import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;

public interface NewManContract {

    interface View2 extends KnockV3Contract.ActionCallback {
    }

    public interface Callback extends KnockV3Contract.ContentCallback {

        void onOperResult(int taskType, String name, String taskFinishStatus);
    }
}
