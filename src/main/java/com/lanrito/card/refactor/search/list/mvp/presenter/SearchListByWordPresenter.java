/*
 * Runs a keyword search on the main search list and turns the responses into a SearchListState for
 * the list view. refreshView zips three requests (the main-list pipeline, recommend words for the
 * current tab, and a second search-list request), merges them in combineResults and renders the
 * result on the main thread. The pipeline reloads the list, requests a task result when the reply
 * carries a search task with a detail URL, then reloads again once the TB builder holds a main
 * task result. setFilterVisible reruns the pipeline and setRefreshing reruns only the first
 * reload, each with its own render call, and every subscription is passed to addDisposable.
 */
package com.lanrito.card.refactor.search.list.mvp.presenter;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;
import com.lanrito.card.refactor.search.list.model.remote.tb.TBMainSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.tb.TBSearchTaskData;
import com.lanrito.card.refactor.search.list.model.ui.SearchListState;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.mvp.model.TbSearchPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 通过关键字在主搜中搜索商品
 *
 */
public class SearchListByWordPresenter extends SearchListBasePresenter {

  private TBMainSearchListByWordData createRequestData() {
    // The page number comes from requestCount, and both casts assume the current tab's builder is
    // a TbSearchBuilder.
    return new TBMainSearchListByWordData(getSearchState(), (TbSearchBuilder) getTab(getView2().getCurrentTab()).setPageNum(requestCount));
  }

  public SearchListContract.Presenter createSearchPresenter() {
    return new TbSearchPresenter(this);
  }

  public SearchListByWordPresenter(SearchListContract.ListView2 view) {
    super(view);
  }

  @Override
  public SearchListContract.Presenter getModeler() {
    return this.createSearchPresenter();
  }

  @Override
  public void refreshView() {
    getEntranceConfig().addFlag(32);
    reset();
    // zip emits once, after each of the three sources has emitted an item, so a source that never
    // emits or that errors keeps handleData from running.
    Observable.zip(buildPipeline(),
        getModel().requestRecommendWords(1574993244, getSearchState(), getTab(getView2().getCurrentTab())),
        getModel().requestSearchList(),
        (first, second, third) -> combineResults(first, second, third))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseViewObserver<SearchListState>() {
          @Override
          public void handleSubscribe(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void handleData(SearchListState model) {
            renderSearchState(model);
          }
        });
  }

  private SearchListState combineResults(FetchTask first, FetchTask second, FetchTask third) throws Exception {
    // Clearing the main task result and the ready flag here matters when the current tab is the TB
    // tab, because requestFallbackList reads that same builder on the next pipeline run.
    TbSearchBuilder searchBuilder = (TbSearchBuilder) getTab(getView2().getCurrentTab());
    if (searchBuilder != null) {
      searchBuilder.setMainTaskResult((MainSearchTaskResult) null);
      searchBuilder.setParamsReady(false);
    }
    SearchListState viewModel = new SearchListState();
    applyFetchResults(first, second, third, viewModel);
    // Filter categories come only from the pipeline's result, and the cast assumes its data is a
    // SearchCouponListByWord.
    if (first != null && first.takeData() != null) {
      viewModel.setFilterCates(((SearchCouponListByWord) first.takeData()).getFilter());
    }
    return viewModel;
  }

  @Override
  public void renderSearchState(SearchListState newModel) {
    TbSearchBuilder searchBuilder = (TbSearchBuilder) getTab(getView2().getCurrentTab());
    // Filters are shown and the ready flag cleared only when the state reports more results,
    // otherwise only the base rendering runs.
    if (newModel.isHasMore()) {
      getView2().showFilters(newModel.getFilterCates());
      searchBuilder.setParamsReady(false);
    }
    super.renderSearchState(newModel);
  }

  private Observable<FetchTask> buildPipeline() {
    // The task check runs on the main thread and work moves back to io after each flatMap, while
    // the raw Function casts let flatMap accept an untyped ObservableSource.
    return getModel().reloadSearchList(createRequestData())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap((Function) (Function<FetchTask, ObservableSource>) result -> requestTbSearch(result)).observeOn(Schedulers.io())
        .flatMap((Function) (Function<FetchTask, ObservableSource>) result -> requestFallbackList(result)).observeOn(Schedulers.io());
  }

  /**
   * The result passes through unchanged unless it holds a search task with a detail URL, and the
   * task request always uses the TB tab's builder, whatever tab is current.
   */
  private ObservableSource requestTbSearch(FetchTask result) throws Exception {
    //判断主搜是否存在任务卡
    if (result.takeData() instanceof SearchCouponListByWord) {
      SearchCouponListByWord data = (SearchCouponListByWord) result.takeData();
      if (groupAladdinItems(data)) {
        TBSearchTaskData requestData = new TBSearchTaskData(data.getSearchTask());
        return getModel().requestTaskResult(data.getSearchTask(), requestData, (TbSearchBuilder) getTab(PlatformTab.TB));
      }
    }
    return Observable.just(result);
  }

  private ObservableSource requestFallbackList(FetchTask result) throws Exception {
    TbSearchBuilder searchBuilder = (TbSearchBuilder) getTab(PlatformTab.TB);
    // The list is reloaded a second time only when the TB builder holds a main task result, and
    // that reload takes the FetchTask itself as its request.
    if (searchBuilder == null || searchBuilder.getMainTaskResult() == null) {
      return Observable.just(result);
    }
    return getModel().reloadSearchList(result);
  }


  @Override
  public void setFilterVisible(boolean flag) {
    // resetPartial is called here in place of reset, and the full pipeline is mapped only through
    // the recommend results.
    resetPartial();
    buildPipeline().map(result -> mapToViewModel(result))
        .compose(RxTransformers.ioMainTransformer())
        .subscribe(new BaseViewObserver<SearchListState>() {
          @Override
          public void handleSubscribe(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void handleData(SearchListState newModel) {
            renderRecommend(flag, newModel);
          }
        });
  }

  private SearchListState mapToViewModel(FetchTask result) throws Exception {
    SearchListState viewModel = new SearchListState();
    applyRecommendResults(result, viewModel);
    return viewModel;
  }

  @Override
  public void setRefreshing(boolean flag) {
    // This skips the task and fallback steps, so a task card in the reply is not followed up.
    getModel().reloadSearchList(createRequestData())
        .map(result -> mapToRefreshModel(result))
        .compose(RxTransformers.ioMainTransformer())
        .subscribe(new BaseViewObserver<SearchListState>() {
          @Override
          public void handleSubscribe(Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void handleData(SearchListState newModel) {
            renderView(newModel);
          }
        });
  }

  private SearchListState mapToRefreshModel(FetchTask result) throws Exception {
    SearchListState viewModel = new SearchListState();
    applyRecommendResults(result, viewModel);
    return viewModel;
  }

  // true when the search task carries a non-empty detail URL
  private boolean groupAladdinItems(SearchCouponListByWord data) {
    // A task whose detail has the URL "" gives false, as does a missing task or detail.
    return data != null && data.getSearchTask() != null && data.getSearchTask().getDetail() != null
        && !StringUtils.isEmpty(data.getSearchTask().getDetail().getUrl());
  }

}
