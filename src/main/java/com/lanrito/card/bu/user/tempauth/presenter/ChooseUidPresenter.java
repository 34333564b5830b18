/*
 * Presenter that links the account-choice fragment to its ChooseUidPage model. Both request
 * methods pass straight through to the model, which cancels any earlier running request of the
 * same kind. It also keeps the pingback page given at construction.
 */
package com.lanrito.card.bu.user.tempauth.presenter;

import com.lanrito.card.bu.user.tempauth.assets.ChooseUidPage;
import com.lanrito.card.bu.user.tempauth.api.TempAuthTasks;
import com.lanrito.card.bu.user.tempauth.ui.PostAuthChooseUidFragment;
import com.lanrito.card.page.aframe.presenter.BasePresenter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class ChooseUidPresenter extends BasePresenter<PostAuthChooseUidFragment, ChooseUidPage> {

    private PingbackPage pingbackPage;

    public ChooseUidPresenter(PostAuthChooseUidFragment fragment, PingbackPage pingbackPage) {
        // Builds a fresh ChooseUidPage. The three-argument form lets a caller supply its own model
        // instead.
        this(fragment, new ChooseUidPage(), pingbackPage);
    }

    /**
     * Uses the given page as the model.
     */
    public ChooseUidPresenter(PostAuthChooseUidFragment fragment, ChooseUidPage page, PingbackPage pingbackPage) {
        super(fragment, page);
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void destroy() {
        // Adds nothing beyond the base-class destroy.
        super.destroy();
    }

    public void requestAssets(String memberId, TempAuthTasks.AssetsCallback callback) {
        // Runs through getModel(), so it relies on the page passed to the base constructor.
        getModel().requestAssets(memberId, callback);
    }

    public void requestBind(int type, TempAuthTasks.ChooseBindCallback callback) {
        getModel().requestBind(type, callback);
    }


}
