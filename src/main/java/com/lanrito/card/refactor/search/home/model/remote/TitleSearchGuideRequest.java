/*
 * Fetches the title-search guide operations for the platform currently selected. Unlike the other
 * operation requests, it reads the tab from a SearchRequestBuilder each time the params are built.
 * It then picks the module key for that tab and sends the key together with the tab's id.
 * TitleSearchGuideOperation maps any of those keys into one list.
 */
package com.lanrito.card.refactor.search.home.model.remote;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.TitleSearchGuideOperation;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class TitleSearchGuideRequest implements FetchTask {

    private final SearchTabCoordinator searchContext;
    private TitleSearchGuideOperation titleSearchGuideOperation;
    private final SearchRequestBuilder platformTabProvider;

    public TitleSearchGuideRequest(SearchTabCoordinator searchContext, SearchRequestBuilder platformTabProvider) {
        this.searchContext = searchContext;
        this.platformTabProvider = platformTabProvider;
    }

    @Override
    public int takeWhat() {
        // The class's identity hash serves as the task id. It is the same for every instance
        // within one process run, but it can differ between runs.
        return TitleSearchGuideRequest.class.hashCode();
    }

    public TitleSearchGuideOperation getTitleSearchGuideOperation() {
        return titleSearchGuideOperation;
    }

    public void setTitleSearchGuideOperation(TitleSearchGuideOperation titleSearchGuideOperation) {
        this.titleSearchGuideOperation = titleSearchGuideOperation;
    }

    @Override
    public Class<TitleSearchGuideOperation> takeResultClass() {
        return TitleSearchGuideOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        // Default key, used for any tab the switch does not name.
        String moduleKey = "nj_search_tb_biaosou_guide";
        // getPlatformTab must not return null, because switching on a null enum throws
        // NullPointerException. For example, JD selects nj_search_jd_biaosou_guide.
        switch (platformTabProvider.getPlatformTab()) {
            case JD:
                moduleKey = "nj_search_jd_biaosou_guide";
                break;
            case PDD:
                moduleKey = "nj_search_pdd_biaosou_guide";
                break;
            case PRICE_COMPARE:
                moduleKey = "nj_search_compare_biaosou_guide";
                break;
        }
        request.addParam("module_key", moduleKey);
        request.addParam("stid_params", StidParamsBuilder.create(searchContext.getPingbackPage()).toJson());
        // getPlatformTab is called a second time here, so the id matches the chosen module key
        // only if the provider returns the same tab both times.
        request.addParam("platform_id", String.valueOf(platformTabProvider.getPlatformTab().id()));
        return request;
    }

    @Override
    public void putData(Object data) {
        setTitleSearchGuideOperation((TitleSearchGuideOperation) data);
    }

    @Override
    public Object takeData() {
        return getTitleSearchGuideOperation();
    }
}
