/*
 * Drives the brand detail list: loadData fetches the first page with the default sort,
 * loadMoreData fetches the following pages, and reloadWithFilter starts again from page 0 with a
 * new sort and filter. The three calls share the word, brand id, sort type, filter and pageIndex
 * fields, so loadData must run first to set the word and brand id. pageIndex goes up by one after
 * every successful response. Each request also carries statistics parameters built from the
 * current state.
 */
package com.lanrito.card.page.search.main.brand;

import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.search.main.result.bean.PostFilter;
import com.lanrito.card.page.search.main.result.bean.SearchCouponListResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

public class SearchAladdinCardItemDetailPresenter extends ListPresenter<SearchAladdinCardItemDetailFra, SearchAladdinCardItemDetailModel> {


    private String wordType;
    private int sortType;
    private int brandId;
    private PingbackPage pingbackPage;
    private String searchStrategy;//搜索策略


    private PostFilter postFilter;
    private boolean withFilter;
    private int pageIndex = 0;
    private String correctParam;


    public SearchAladdinCardItemDetailPresenter(SearchAladdinCardItemDetailFra fra) {
        super(fra, new SearchAladdinCardItemDetailModel());
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setSearchStrategy(String searchStrategy) {
        this.searchStrategy = searchStrategy;
    }

    /**
     * Built fresh for each request, so it reflects the sort type and filter flag in effect at that
     * moment; the sort type is mapped before it goes into the statistics.
     */
    private StidParams buildStidParams() {
        return StidParamsBuilder.create(pingbackPage)
                .putExtend("word_type", wordType)
                .putExtend("search_filter", withFilter ? 1 : 0)
                .putExtend("sort_type", mapSortType(sortType))
                .putExtend("brand_id", brandId)
                .buildParams();
    }


    @Override
    public void loadData(boolean fromCache, Object... args) {
        // Expects args in the order word, brand id, correction parameter; args[1] must be a boxed
        // Integer or the cast fails.
        this.wordType = (String) args[0];
        this.brandId = (int) args[1];
        this.sortType = 7;
        this.correctParam = (String) args[2];
        this.pageIndex = 0;
        // pageIndex is 0 here, so the first page is requested, and a success leaves pageIndex at 1
        // for loadMoreData.
        getModel().loadFilteredList(wordType, sortType, pageIndex, 20, postFilter, buildStidParams(), searchStrategy, brandId, correctParam, new EmptyTaskCallback<SearchCouponListResult>() {
            @Override
            public void onTaskResult(SearchCouponListResult searchCouponListResult) {
                pageIndex++;
                getView().onDataLoaded(searchCouponListResult);
            }

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                getView().onDataError(errCode, msg);
            }
        });
    }


    @Override
    public void refreshData(boolean fromCache, Object... args) {

    }


    @Override
    public void loadMoreData(boolean fromCache, Object... args) {
        // Uses the filter and sort last set by reloadWithFilter, or the loadData defaults (no
        // filter, sort 7) if reloadWithFilter has not run.
        getModel().loadUnfilteredList(wordType, sortType, pageIndex, 20, postFilter, buildStidParams(), searchStrategy, brandId, correctParam, new EmptyTaskCallback<SearchCouponListResult>() {
            @Override
            public void onTaskResult(SearchCouponListResult searchCouponListResult) {
                pageIndex++;
                getView().onLoadMoreData(searchCouponListResult);
            }

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                getView().onLoadError(errCode, msg);
            }
        });
    }

    public void reloadWithFilter(int sortType, PostFilter postFilter, boolean withFilter, String withCorrect) {
        this.postFilter = postFilter;
        this.sortType = sortType;
        this.withFilter = withFilter;

        // The withCorrect argument applies to this request only and does not replace correctParam,
        // so later loadMoreData calls still send the value from loadData.
        getModel().loadBrandPage(wordType, brandId, this.sortType, 20, postFilter, buildStidParams(), searchStrategy, withCorrect, new EmptyTaskCallback<SearchCouponListResult>() {
            @Override
            public void onTaskResult(SearchCouponListResult searchCouponListResult) {
                pageIndex++;
                getView().onRefreshData(searchCouponListResult);
            }

            @Override
            public void onTaskPre() {
                // Reset before the request runs; the model always asks for page 0 here, so a
                // success brings pageIndex to 1.
                pageIndex = 0;
            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                getView().onLoadError(errCode, msg);
            }
        });
    }

    // 转换为统计参数中的排序类型
    public int mapSortType(int sortType) {
        // Example: 2 maps to 1, 4 to 2, and 5 to 10, while 1, the initial sort 7 and any other
        // value map to 7.
        switch (sortType) {
            case 1:
                return 7;
            case 2:
                return 1;
            case 4:
                return 2;
            case 5:
                return 10;
            default:
                return 7;
        }
    }
}
