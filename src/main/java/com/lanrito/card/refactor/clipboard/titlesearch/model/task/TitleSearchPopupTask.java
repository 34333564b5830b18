/*
 * Fetch task that asks the search popup endpoint for popup data about a word and stores the parsed
 * TitleSearchServerData returned through putData. The request carries the word, the mixed sort
 * type, the normal word type, the stid parameters and the popup business value. When a preceding
 * search list result is available, it is also sent, serialized as JSON.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.task;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.configuration.params.SearchBusiness;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

/**
 * 搜索弹层数据抓取task
 */

public class TitleSearchPopupTask implements FetchTask {

    private final String word;
    private final String stidParams;
    /**
     * Optional; when null, the search_task_result parameter is left out of the request.
     */
    private final MainSearchTaskResult taskResult;
    private TitleSearchServerData result;

    public TitleSearchPopupTask(String keyword, String stidParams, MainSearchTaskResult taskResult) {
        this.word = keyword;
        this.stidParams = stidParams;
        this.taskResult = taskResult;
    }

    @Override
    public void putData(Object o) {
        setResult((TitleSearchServerData) o);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    @Override
    public int takeWhat() {
        return getClass().hashCode();
    }

    public TitleSearchServerData getResult() {
        return result;
    }

    public void setResult(TitleSearchServerData o) {
        this.result = o;
    }

    @Override
    public Class<TitleSearchServerData> takeResultClass() {
        return TitleSearchServerData.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.newPageRequest("search/search/searchPopUpWindow", 0, 20);
        // A null word is sent as an empty string, while stidParams below is passed exactly as
        // given.
        request.addParam("word", StringUtils.nullToEmpty(word));
        request.addParam("sort_type", String.valueOf(SearchSortType.MIX.value()));
        request.addParam("word_type", String.valueOf(SearchWordType.WORD_NORMAL.value()));
        request.addParam("stid_params", stidParams);
        request.addParam("business", SearchBusiness.POP.value());
        if (taskResult != null) {
            // fastjson serializes the whole result object, so that object's fields determine the
            // content of this parameter.
            request.addParam("search_task_result", JSON.toJSONString(taskResult));
        }
        return request;
    }

    @Override
    public int getCacheTime() {
        // Fixed cache time reported to the fetch layer, the same for every word and every
        // instance.
        return 2000;
    }
}
