package com.lanrito.card.refactor.search.list.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpExecutor;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.ResponseHandler;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ArrayUtils;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;
import com.lanrito.card.refactor.search.list.model.remote.common.ListOperationData;
import com.lanrito.card.refactor.search.list.model.remote.common.RecommendSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.tb.TBMainSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.tb.TBSearchTaskData;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc: 淘宝对应的业务逻辑对应的 Presenter
 *
 */
public class TbSearchPresenter extends SearchListPresenter {

    /**
     * Holds the start timestamp until a callback swaps it for the elapsed cost; it is shared by
     * every task this presenter runs.
     */
    private long startTime;
    /**
     * Counts redirects followed for the current main task and resets when a task ends, so it caps
     * each task at 20.
     */
    private int redirectCount;

    public TbSearchPresenter(SearchListContract.View2 view) {
        super(view);
    }

    @Override
    public Observable<FetchTask> requestRecommendWords(int platform, SearchTabCoordinator tabCoordinator, SearchRequestBuilder builder) {
        return fetchData(new RecommendSearchListByWordData(tabCoordinator, builder));
    }

    /**
     * Taobao runs a main task first and then emits the list request, whether the main task
     * succeeded or failed.
     */
    @Override
    public Observable<FetchTask> requestTaskResult(MainSearchTask mainTaskData, FetchTask fetchTask, TbSearchBuilder searchBuilder) {
        // Only a Taobao search task carries the request to run; any other task type yields null.
        if (!(fetchTask instanceof TBSearchTaskData)) {
            return null;
        }
        // Resets timing and redirect state so a new task never carries values over from an earlier
        // one.
        startTime = 0;
        redirectCount = 0;
        HttpRequest httpRequest = fetchTask.takeFetchTaskParams();
        //先获取主任务数据
        return Observable.<FetchTask>create(emitter -> fetchTask(mainTaskData, searchBuilder, httpRequest, emitter))
                //每个任务单独异常处理
                .onErrorResumeNext((Throwable throwable) -> onFetchError(fetchTask, throwable))
                .observeOn(Schedulers.io());
    }

    /**
     * Wraps any failure into RemoteFetchErrorException so downstream error handling sees a single
     * type; code -1 and an empty message mark a non-remote error.
     */
    private static ObservableSource<FetchTask> onFetchError(FetchTask fetchTask, Throwable throwable) throws Exception {
        if (throwable instanceof RemoteFetchErrorException) {
            return Observable.error((RemoteFetchErrorException) throwable);
        } else {
            return Observable.error(new RemoteFetchErrorException(fetchTask.takeWhat(), fetchTask.getClass().getName(), -1, "", throwable));
        }
    }

    /**
     * 执行主查询任务，完成后发出新的淘宝列表请求任务
     */
    private void fetchTask(MainSearchTask mainTaskData, TbSearchBuilder searchBuilder
            , HttpRequest httpRequest, ObservableEmitter<FetchTask> emitter) throws Exception {
        final MainSearchTaskResult taskResult = new MainSearchTaskResult();
        final MainSearchTaskResult.Result result = new MainSearchTaskResult.Result();
        taskResult.setTaskId(mainTaskData.getTaskId());
        taskResult.setPlatformId(mainTaskData.getPlatformId());
        final ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public boolean isValid(Object data) {
                return true;
            }

            @Override
            public Object onTaskResponse(HttpRequestTask taskUnit, Object object) throws Exception {
                return object;
            }

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskSuccess(Object object) {
                redirectCount = 0;
                // Turns the start timestamp into elapsed milliseconds, e.g. a start of 1000 and a
                // finish of 1350 records a cost of 350.
                startTime = System.currentTimeMillis() - startTime;
                taskResult.setCost(startTime);
                taskResult.setResult(result);
                startTime = 0;
                searchBuilder.setMainTaskResult(taskResult);
                TBMainSearchListByWordData tbNewTask = new TBMainSearchListByWordData(getView().getSearchState(),
                        (TbSearchBuilder)getView().getTab(PlatformTab.TB));
                emitter.onNext(tbNewTask);
            }

            @Override
            public void onTaskFailed(int statusCode) {
                redirectCount = 0;
                // -5 与其他失败码分别记录不同的状态
                if (statusCode == -5) {
                    taskResult.setStatus(1);
                } else {
                    taskResult.setStatus(2);
                }
                startTime = System.currentTimeMillis() - startTime;
                taskResult.setCost(startTime);
                taskResult.setResult(result);
                searchBuilder.setMainTaskResult(taskResult);
                TBMainSearchListByWordData tbNewTask = new TBMainSearchListByWordData(getView().getSearchState(),
                        searchBuilder);
                emitter.onNext(tbNewTask);
            }

            @Override
            public void onTaskAbort() {

            }

            @Override
            public void onResult(final HttpExecutor.HttpResult httpResult) {
                // A null result leaves the status and body unset, so only the cost and status are
                // recorded later.
                if (httpResult == null) {
                    return;
                }
                taskResult.setStatus(0);
                result.setCode(httpResult.getStatusCode());
                try {
                    final JSONObject body = JSON.parseObject(httpResult.getContent());
                    result.setBody(body);
                } catch (Exception ex) {
                    final JSONObject body = new JSONObject();
                    body.put("h5_page", httpResult.getContent());
                    result.setBody(body);
                }
                if (!ArrayUtils.isEmpty(httpResult.getHeaders())) {
                    final Map<String, String> headers = new HashMap<>();
                    for (Header header : httpResult.getHeaders()) {
                        headers.put(header.getName(), header.getValue());
                    }
                    result.setHeaders(headers);
                }
            }

            // Follows at most 20 redirects recursively; a missing location value or an IO error
            // returns the last response as it is.
            @Override
            public HttpResponse handleFailedResponse(HttpClient httpclient, HttpResponse oResponse) {
                // 手动跟随 301/302 重定向，最多 20 次
                if ((oResponse.getStatusLine().getStatusCode() == 301 ||
                        oResponse.getStatusLine().getStatusCode() == 302)
                        && redirectCount < 20) {
                    redirectCount++;
                    final String location = oResponse.getFirstHeader("location").getValue();
                    if (!StringUtils.isEmpty(location)) {
                        // Relative and scheme-relative locations resolve against the request's URL.
                        final String url = URI.create(httpRequest.getUrl()).resolve(location).toString();
                        HttpGet httpGets = new HttpGet(url);
                        try {
                            HttpResponse httpResponse = httpclient.execute(httpGets);
                            return handleFailedResponse(httpclient, httpResponse);
                        } catch (IOException e) {
                            return oResponse;
                        }
                    }
                }
                redirectCount = 0;
                return oResponse;
            }
        };
        HttpRequestTask taskUnit = new HttpRequestTask();
        taskUnit.setRequest(httpRequest);
        taskUnit.setCallback(responseHandler);
        // Set just before execution so the cost measures only the request and its redirects.
        startTime = System.currentTimeMillis();
        taskUnit.execute();
    }

    @Override
    public Observable<FetchTask> requestPlatformSearch(int platform, SearchRequestBuilder builder) {
        // Taobao searches through the main task flow instead, so this returns null and callers
        // must guard against it.
        return null;
    }

    @Override
    public Observable<FetchTask> requestSearchList() {
        return fetchData(new ListOperationData(getView().getSearchState(), getView().getTab(getView().getView().getCurrentTab())));
    }

}
