/*
 * Fetches title-search popup data in up to three chained requests: an initial popup query, an
 * optional main search, and a second popup query fed with that search's result. queryTitles builds
 * the Rx chain. fetchSearchTask decides whether the server response asks for a main search and
 * starts it with the WebView user agent. fetchDetail turns a finished main search into the
 * follow-up popup query. Any result that doesn't qualify for the next stage passes through
 * unchanged, so a subscriber may receive the first-stage task itself.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.manager;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchDataSource;
import com.lanrito.card.refactor.clipboard.titlesearch.api.fetch.TitleSearchFetchTask;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.clipboard.titlesearch.model.task.MainSearchFetchTask;
import com.lanrito.card.refactor.clipboard.titlesearch.model.task.TitleSearchPopupTask;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class TitleSearchDataSourceImpl implements TitleSearchDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every stage and every call on this instance; all three request kinds are issued
     * through it.
     */
    private final RxFetcher<FetchTask> resultCache = new RxFetcher<>();

    @Override
    public Observable<FetchTask> queryTitles(String title, String stidRouteUrl) {
        ChangeQuickRedirect changeQuickRedirect = TitleSearchDataSourceImpl.changeQuickRedirect;
        // A Robust patch installed for this method replaces the body below; the same guard opens
        // every method in this class.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title, stidRouteUrl}, this, changeQuickRedirect, false, 19603, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{title, stidRouteUrl}, this, TitleSearchDataSourceImpl.changeQuickRedirect, false, 19603, new Class[]{String.class, String.class}, Observable.class);
        }
        // The first stage runs on the main thread because fetchSearchTask creates a WebView. Later
        // stages move to Schedulers.io().
        return this.resultCache.fetch(new TitleSearchPopupTask(title, stidRouteUrl, null)).observeOn(AndroidSchedulers.mainThread()).flatMap((Function)((Function<FetchTask, ObservableSource>) task -> {
            return fetchSearchTask(task);
        })).observeOn(Schedulers.io()).flatMap((Function<FetchTask, ObservableSource<? extends FetchTask>>) task -> {
            return fetchDetail(title, stidRouteUrl, task);
        });
    }

    private ObservableSource fetchSearchTask(FetchTask task) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = TitleSearchDataSourceImpl.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 19606, new Class[]{FetchTask.class}, ObservableSource.class)) {
            return (ObservableSource) PatchProxy.accessDispatch(new Object[]{task}, this, TitleSearchDataSourceImpl.changeQuickRedirect, false, 19606, new Class[]{FetchTask.class}, ObservableSource.class);
        }
        // Only a first-stage result that carries TitleSearchServerData and passes isTaskValid
        // triggers the main search. For example, a detail with an empty URL falls through to
        // Observable.just(task).
        if (task.takeData() instanceof TitleSearchServerData) {
            TitleSearchServerData data = (TitleSearchServerData) task.takeData();
            if (this.isTaskValid(data)) {
                String userAar = "";
                // A throwaway WebView is created only to read the default user agent string that
                // the main search task is built with, and it is destroyed right after.
                WebView mWebView = new WebView(CpApp.getAppContext());
                WebSettings webSettings = mWebView.getSettings();
                if (webSettings != null) {
                    try {
                        userAar = webSettings.getUserAgentString();
                    } catch (Throwable e) {
                        // 取不到 UA 时使用空串
                    }
                }
                mWebView.destroy();
                MainSearchFetchTask realSearchTask = new MainSearchFetchTask(userAar, data.getSearchTask());
                // fetchWithCallback runs realSearchTask with a TitleSearchFetchTask wrapping it,
                // and whatever it emits feeds fetchDetail.
                return this.resultCache.fetchWithCallback(realSearchTask, new TitleSearchFetchTask(realSearchTask));
            }
        }
        return Observable.just(task);
    }

    private ObservableSource fetchDetail(String title, String stidRouteUrl, FetchTask task) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = TitleSearchDataSourceImpl.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title, stidRouteUrl, task}, this, changeQuickRedirect, false, 19605, new Class[]{String.class, String.class, FetchTask.class}, ObservableSource.class)) {
            return (ObservableSource) PatchProxy.accessDispatch(new Object[]{title, stidRouteUrl, task}, this, TitleSearchDataSourceImpl.changeQuickRedirect, false, 19605, new Class[]{String.class, String.class, FetchTask.class}, ObservableSource.class);
        }
        // A second popup query goes out only when a MainSearchFetchTask with non-null data
        // arrives. That data, cast to MainSearchTaskResult, fills the third argument that the
        // first query passed as null.
        if (task instanceof MainSearchFetchTask && task.takeData() != null) {
            return this.resultCache.fetch(new TitleSearchPopupTask(title, stidRouteUrl, (MainSearchTaskResult) task.takeData()));
        }
        return Observable.just(task);
    }

    private boolean isTaskValid(TitleSearchServerData serverData) {
        ChangeQuickRedirect changeQuickRedirect = TitleSearchDataSourceImpl.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{serverData}, this, changeQuickRedirect, false, 19604, new Class[]{TitleSearchServerData.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{serverData}, this, TitleSearchDataSourceImpl.changeQuickRedirect, false, 19604, new Class[]{TitleSearchServerData.class}, Boolean.TYPE)).booleanValue();
        }
        // Valid means every link is present: the server data, its search task, the task's detail,
        // and a detail URL that StringUtils.isEmpty does not reject.
        if (serverData != null && serverData.getSearchTask() != null && serverData.getSearchTask().getDetail() != null && !StringUtils.isEmpty(serverData.getSearchTask().getDetail().getUrl())) {
            return true;
        }
        return false;
    }
}
