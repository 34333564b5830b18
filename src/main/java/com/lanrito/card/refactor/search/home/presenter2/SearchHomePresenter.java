/*
 * Supplies the search home data streams by wrapping remote requests in fetchData from
 * BaseSearchPresenter. Three methods map one-to-one onto a single request. refreshCoupons chains
 * two: it fetches the user action first, then switches to the title search guide request when the
 * result shows long query was not used, and otherwise re-emits the user action task.
 */
package com.lanrito.card.refactor.search.home.presenter2;

import com.lanrito.card.page.main.home.bean.UserActionResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.base.presenter.BaseSearchPresenter;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.model.remote.HomeWordOperationRequest;
import com.lanrito.card.refactor.search.home.model.remote.SearchCouponIndexHotWordRequest;
import com.lanrito.card.refactor.search.home.model.remote.SearchHomePictureRequest;
import com.lanrito.card.refactor.search.home.model.remote.TitleSearchGuideRequest;
import com.lanrito.card.refactor.search.home.model.remote.UserActionRequest;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SearchHomePresenter extends BaseSearchPresenter<SearchHomeContract.Presenter, FetchTask>
        implements SearchHomeContract.Model {

    public SearchHomePresenter(SearchHomeContract.Presenter parentPresenter) {
        super(parentPresenter);
    }

    @Override
    public Observable<FetchTask> queryCouponsByTab(SearchTabCoordinator param, PlatformTab pp) {
        // Querying by tab loads the home picture request for that platform tab.
        return fetchData(new SearchHomePictureRequest(param, pp));
    }

    @Override
    public Observable<FetchTask> queryCoupons(SearchTabCoordinator param, SearchRequestBuilder params) {
        return fetchData(new SearchCouponIndexHotWordRequest(param, params));
    }

    @Override
    public Observable<FetchTask> refreshCouponsByTab(SearchTabCoordinator p1, PlatformTab pp) {
        // Refreshing by tab uses the word operation request, not the picture request that
        // queryCouponsByTab uses.
        return fetchData(new HomeWordOperationRequest(p1, pp));
    }

    @Override
    public Observable<FetchTask> refreshCoupons(SearchTabCoordinator p1, SearchRequestBuilder params) {
        // flatMap waits for each user action task before choosing what follows, and each emitted
        // task is resolved on its own.
        return fetchData(new UserActionRequest())
                .flatMap((Function<FetchTask, ObservableSource<? extends FetchTask>>) task -> resolveUserAction(p1, params, task));
    }


    private ObservableSource resolveUserAction(SearchTabCoordinator param, SearchRequestBuilder params, FetchTask task) throws Exception {
        // Only a UserActionRequest task is inspected; any other task is passed through unchanged.
        if (task instanceof UserActionRequest) {
            UserActionResult actionResult = (UserActionResult) TypeConverter.cast(task.takeData(), UserActionResult.class);
            //未使用长查询时，继续请求标题搜索引导
            if (actionResult != null && actionResult.getActionTrack() != null
                    && !actionResult.getActionTrack().isUsedLongquery()) {
                return fetchData(new TitleSearchGuideRequest(param, params));
            }
        }
        return Observable.just(task);
    }
}
