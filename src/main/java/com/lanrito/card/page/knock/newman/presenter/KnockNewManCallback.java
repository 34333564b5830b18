/*
 * Content callback built on KnockV3Presenter that adds onOperResult from NewManContract.Callback.
 * Each operation result is forwarded to the model only when that model is a KnockNewManPresenter;
 * for any other model type the call is dropped.
 */
package com.lanrito.card.page.knock.newman.presenter;

import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Presenter;
import com.lanrito.card.page.knock.newman.detail.KnockNewManPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KnockNewManCallback extends KnockV3Presenter implements NewManContract.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** 构造函数 */
    public KnockNewManCallback(KnockV3Contract.ActionCallback callback) {
        // The single-argument constructor uses a page size of 32.
        this(callback, 32);
    }

    public KnockNewManCallback(KnockV3Contract.ActionCallback callback, int PAGE_SIZE) {
        super(callback, PAGE_SIZE);
    }

    @Override
    public void onOperResult(int taskType, String name, String taskFinishStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskType), name, taskFinishStatus}, this, changeQuickRedirect, false, 10616, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (getModel() instanceof KnockNewManPresenter) {
            ((KnockNewManPresenter) getModel()).onOperResult(taskType,name,taskFinishStatus);
        }
    }
}
