/*
 * Base handler for popup actions that reacts to two events through the SearchView presenter it is
 * given. bindTaskInfo opens a task's activity rule URL and reports a click event.
 * onTitleSearchDone closes the popup, reports a close click with a built spid, and lets
 * AlertManager move on to the next alert for the same page. Both read the current model from the
 * presenter and stop when it is null or when the presenter reports the host as attached.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.BuyMoreTaskInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.TaskInfoCallback;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public abstract class PopupActionHandler implements TitleSearchListener, TaskInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, and every action goes through it.
     */
    private final TitleSearchContract.SearchView presenter;

    public PopupActionHandler(TitleSearchContract.SearchView presenter) {
        this.presenter = presenter;
    }

    public TitleSearchContract.SearchView getPresenter() {
        return presenter;
    }

    @Override
    public void bindTaskInfo(BuyMoreTaskInfo taskInfo) {
        // Returns early when the patch handled the call, when isHostAttached is true, or when no
        // task info was given. The patch check comes first, so patched code replaces the whole
        // method.
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 19679, new Class[]{BuyMoreTaskInfo.class}, Void.TYPE).isSupported || getPresenter().isHostAttached() || taskInfo == null) {
            return;
        }
        SearchPopupInfo model = getPresenter().getCurrentModel();
        if (model == null) {
            return;
        }
        // The same page is used for routing and for the event, so both are attributed to it.
        PingbackPage pingbackPage = model.getPingbackPage();
        String target = taskInfo.getActivityRuleUrl();
        // Routes the rule URL as the extend value of a PingbackBuilder, with the presenter's
        // activity as context.
        UrlRouter.routeUrl(new PingbackBuilder()
                                   .setActivity(getPresenter().getActivity())
                                   .setExtend(target)
                                   .setPage(pingbackPage));

        // Reports with search_type set to the buy-more rebate action. buildStatParams reads the
        // current model from the presenter again instead of reusing the local model.
        CouponPingback
                .buildCouponEventTraced("alert_click", pingbackPage, model.getSearchCoupon(), 0, "search_pop")
                .extend(getPresenter().buildStatParams(getPresenter().getCurrentModel(), true))
                .putExtend("search_type", TitleSearchActionType.BUY_MORE_REBATE)
                .send();
    }

    @Override
    public void onTitleSearchDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchPopupInfo popupInfo = getPresenter().getCurrentModel();
        // Both conditions must be clear before the popup is dismissed.
        if (popupInfo == null || getPresenter().isHostAttached()) {
            return;
        }
        // Dismissal happens before the event is sent and before the next alert is loaded.
        getPresenter().dismissPopup();
        // The spid is derived from the popup info and the close action type, with the position
        // fixed at 0.
        String spid = Spid.newSpid(PingbackSpidHelper.getSpid(SpidParams.create(popupInfo, TitleSearchActionType.CLOSE)))
                .setPosition(0)
                .toSpidContent();

        CouponPingback
                .buildCouponEventTraced("alert_click", popupInfo.getPingbackPage(), popupInfo.getSearchCoupon(), 0, "search_pop")
                .spid(spid)
                .extend(getPresenter().buildStatParams(popupInfo, true))
                .putExtend("search_type", TitleSearchActionType.CLOSE)
                .send();

        // Called last, so the next alert for the page is requested only after this popup has been
        // closed and reported.
        AlertManager.getInstance().onLoadNext(popupInfo.getPingbackPage());
    }
}
