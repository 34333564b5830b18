/*
 * Describes a fire-and-forget request to the wake-up red packet endpoint for the fetch mechanism:
 * it supplies the request and result type but discards the response and holds no data.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.wakeup;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

/**
 * 请求唤醒红包接口，不关心返回数据
 */
public class WakeUpRedpackTask implements FetchTask<Object> {

    @Override
    public int takeWhat() {
        // Every instance returns the same id, since it is taken from the class.
        return getClass().hashCode();
    }

    @Override
    public void putData(Object resultData) {
    }

    @Override
    public Class<Object> takeResultClass() {
        return Object.class;
    }

    @Override
    public Object takeData() {
        return null;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        return HttpTaskFactory.createRequest("v2/search/leadSearch/wakeUpRedpack");
    }
}
