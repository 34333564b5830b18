/*
 * Supplies the user-center page's data as Observables. Each fetch method wraps a new task and
 * hands it to one shared RxFetcher, and cancel clears that fetcher, so requests from all three
 * fetch methods are dropped together.
 */
package com.lanrito.card.refactor.user.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.user.model.task.CouponListTask;
import com.lanrito.card.refactor.user.model.task.UserCenterFinanceTask;
import com.lanrito.card.refactor.user.model.task.UserCenterOperationTask;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import io.reactivex.Observable;

public class MineDataRepository implements ListContract.Modeler<UserCenterPresenter, FetchTask> {
    /**
     * Robust hot-patch hook: when a patch is installed here, the PatchProxy check at the top of
     * each method runs the patched code and returns its result instead of the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserCenterPresenter pageModel;
    /**
     * Created once per repository and shared by every fetch call, which is what lets cancel reach
     * all of them.
     */
    private RxFetcher<FetchTask> requestManager;

    public MineDataRepository(UserCenterPresenter pageModel) {
        this.pageModel = pageModel;
        this.requestManager = new RxFetcher<>();
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the one fetcher that fetchDefault, fetchPage and fetchFunctionArea all go
        // through.
        this.requestManager.clear();
    }

    public Observable<FetchTask> fetchDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21560, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // A fresh task is built on every call, so repeated calls issue separate requests rather
        // than reusing one.
        return this.requestManager.fetch(new UserCenterOperationTask());
    }

    public Observable<FetchTask> fetchPage(PingbackPage pingbackPage, int page, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackPage, new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 21561, new Class[]{PingbackPage.class, Integer.TYPE, Integer.TYPE}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The pingback page, page and pageSize are forwarded unchanged, so any range checking is
        // left to the task or the caller.
        return this.requestManager.fetch(new CouponListTask(pingbackPage, page, pageSize));
    }

    public Observable<FetchTask> fetchFunctionArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21562, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Same pattern as fetchDefault, but with the finance task that feeds the function area.
        return this.requestManager.fetch(new UserCenterFinanceTask());
    }
}
