package com.lanrito.card.refactor.search.list.mvp;

import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Desc: 搜索列表单个平台对应的接口
 */
public interface SearchListContract {

    /**
     * The page-level view for one platform's search list; the presenter reads search parameters
     * from it by platform id, so it must hold parameters for every platform it serves.
     */
    interface View2 extends SearchContract.Presenter<ListView2, Presenter> {

        /**
         * 显示正在加载的提示
         */
        void showLoading();

        /**
         * 获取对应平台的搜索参数
         */
        SearchParams getSearchParams(int platformId);

        /**
         * 设置筛选栏是否可见
         */
        void setFilterVisible(boolean visible);

        /**
         * 刷新页面
         */
        void refreshView();
    }

    /**
     * Each request method returns an Observable of the fetch task to run; callers must handle a
     * null return, since platforms that lack a step return null instead of an empty Observable.
     */
    interface Presenter extends SearchContract.Modeler<View2, FetchTask> {

        /**
         * 请求推荐词
         */
        Observable<FetchTask> requestRecommendWords(int platform, SearchTabCoordinator tabCoordinator, SearchRequestBuilder tbBuilder);

        /**
         * 请求平台关键词搜索
         * @param platform 平台
         * @param searchBuilder 请求参数
         * */
        Observable<FetchTask> requestPlatformSearch(int platform, SearchRequestBuilder searchBuilder);

        /**
         * 请求搜索列表数据
         */
        Observable<FetchTask> requestSearchList();

        /**
         * 请求淘宝的主任务，如果为其他平台，返回空
         */
        Observable<FetchTask> requestTaskResult(MainSearchTask mainTaskData, FetchTask fetchTask, TbSearchBuilder searchBuilder);

        /**
         * 重新加载数据
         */
        Observable<FetchTask> reloadSearchList(FetchTask task);
    }

    /**
     * The list view that renders items, filters, suggestions and recommend words; VIEW_DATA must
     * carry list marks through ListDataMarkManager.
     */
    interface ListView2<VIEW_DATA extends ListDataMarkManager> extends SearchContract.View2<View2, VIEW_DATA> {

        /**
         * 展示无数据提示
         */
        void showEmptyView();

        /**
         * 隐藏加载框
         */
        void hideLoading2();

        /**
         * 显示网络错误提示
         */
        void showNetworkError();

        /**
         * 展示搜索建议
         */
        void showSuggest(SearchSuggest suggest);

        /**
         * 展示推荐词
         */
        void showRecommendWord(HorizontalRecWord recommendWord);

        /**
         * 设置列表底部footer展示
         */
        void setFooterVisible(boolean visible);

        /**
         * 隐藏弹框
         */
        void dismissDialog();

        /**
         * 显示列表
         */
        void showItems(List<VIEW_DATA> formatItems);

        /**
         * 展示搜索筛选选项数据
         */
        void showFilters(List<FilterCate> filterCates);

        /**
         * 设置是否可以执行刷新
         */
        void setRefreshEnabled(boolean enable);

        /**
         * 显示阿拉丁列表
         */
        void showAladdinItems(List<List<SearchAladdinItem>> aladdinItems);

        /**
         * Shows or hides the empty-state view without the rest of the empty handling done by
         * showEmptyView.
         */
        void setEmptyVisible(boolean visible);

        /**
         * 列表是否有数据
         */
        boolean hasData();

        /**
         * 页面是否对用户可见
         */
        boolean isSupportShowToUser();

        /**
         * 加载更多超时/无网络的提示
         */
        void showNetworkError2();

        /**
         * 在列表末尾追加一页数据
         */
        void appendData(Object items);
    }
}
