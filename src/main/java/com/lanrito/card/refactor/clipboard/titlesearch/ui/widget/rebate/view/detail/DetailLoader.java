/*
 * Fetches the web detail page for a search popup and delivers it to an H5PickerView. load builds a
 * DetailWebTask from the model's WonderInfo and popup style, runs it through an RxFetcher and
 * observes the result on the Android main thread. The subscription handle is kept in a field so
 * that dispose can cancel the request. A result reaches the view's onDataLoaded only when it casts
 * to a DetailWebResult and carries a non-empty URL.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.ui.widget.rebate.view.detail;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.WonderInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.task.DetailWebTask;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.helper.TypeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DetailLoader {

    /**
     * Patch hook: when a patch is registered here, each guarded method hands its call to
     * PatchProxy.accessDispatch and returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in handleSubscribe on each load; a later load replaces it, so dispose acts only on
     * the latest subscription.
     */
    private Disposable disposable;
    private final H5PickerView callback;
    /**
     * A single fetcher per loader, reused by every call to load.
     */
    private final RxFetcher<FetchTask> resultSubject;

    public DetailLoader(H5PickerView callback) {
        this.callback = callback;
        resultSubject = new RxFetcher<>();
    }

    public void load(SearchPopupInfo model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 19725, new Class[]{SearchPopupInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 19725, new Class[]{SearchPopupInfo.class}, Void.TYPE);
            return;
        }
        // Without a model or a WonderInfo nothing is requested and the view is never called back.
        if (model == null) {
            return;
        }
        WonderInfo wonderInfo = model.getWonderInfo();
        if (wonderInfo == null) {
            return;
        }
        // Results are moved to the main thread because the callback updates views.
        resultSubject.fetch(new DetailWebTask(wonderInfo, model.getPopupStyle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseViewObserver(){

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleData(Object datas) {
                        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 19729, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 19729, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        handleResult((FetchTask) datas);
                    }

                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 19727, new Class[]{Disposable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 19727, new Class[]{Disposable.class}, Void.TYPE);
                            return;
                        }
                        // Keeping the handle here is what lets dispose cancel a request that is
                        // still in flight.
                        DetailLoader.this.disposable = disposable;
                    }

                    public void handleResult(FetchTask task) {
                        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 19728, new Class[]{FetchTask.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 19728, new Class[]{FetchTask.class}, Void.TYPE);
                            return;
                        }
                        if (task == null) {
                            return;
                        }
                        // If the cast gives null, handling ends without a callback.
                        DetailWebResult detailWebResult = (DetailWebResult) TypeConverter.cast(task.takeData(), DetailWebResult.class);
                        if (detailWebResult == null) {
                            return;
                        }
                        String nullToEmpty = StringUtils.nullToEmpty(detailWebResult.getUrl());
                        // A result without a URL is dropped, so onDataLoaded only receives a
                        // non-empty address from this loader.
                        if (StringUtils.isEmpty(nullToEmpty)) {
                            return;
                        }
                        callback.onDataLoaded(detailWebResult);
                    }
                });

    }

    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19726, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19726, new Class[0], Void.TYPE);
            return;
        }
        // Skips a handle that is missing or already disposed, so repeated calls do nothing more.
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
