/*
 * Describes the fetch of the home hot-word modules as a FetchTask. takeFetchTaskParams builds the
 * operate/elements request and takeResultClass names HomeWordOperation as the type to parse into.
 * putData and takeData store that parsed object and hand it back. The request carries stid
 * parameters taken from the search context and the platform tab fixed at construction.
 */
package com.lanrito.card.refactor.search.home.model.remote;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.HomeWordOperation;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class HomeWordOperationRequest implements FetchTask {

    private final PlatformTab platformTab;
    private SearchTabCoordinator searchContext;

    private HomeWordOperation homeWordOperation;//运营接口数据类

    public HomeWordOperationRequest(SearchTabCoordinator searchContext, PlatformTab platformTab) {
        this.searchContext = searchContext;
        this.platformTab = platformTab;
    }

    public HomeWordOperation getHomeWordOperation() {
        return homeWordOperation;
    }

    public void setHomeWordOperation(HomeWordOperation homeWordOperation) {
        this.homeWordOperation = homeWordOperation;
    }

    @Override
    public Class<HomeWordOperation> takeResultClass() {
        return HomeWordOperation.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest request = HttpTaskFactory.createRequest("operate/elements");
        // These comma-separated keys must match the JSONField names in HomeWordOperation, or the
        // matching lists stay null.
        request.addParam("module_key", "nj_search_hot_word,nj_search_new_user_hot_word,nj_search_input_keyword,nj_zhekou_index_search_word");
        request.addParam("stid_params", StidParamsBuilder.create(searchContext.getPingbackPage()).toJson());
        // Uses the tab fixed at construction, unlike TitleSearchGuideRequest, which reads the tab
        // from a provider each time it builds the params.
        request.addParam("platform_id",String.valueOf(platformTab.id()));
        return request;
    }

    @Override
    public int takeWhat() {
        // Fixed task identifier; it differs from the literal ids of the other requests here.
        return 1576577276;
    }

    @Override
    public void putData(Object data) {
        // The cast throws ClassCastException for anything other than a HomeWordOperation. A null
        // simply clears the stored result.
        setHomeWordOperation((HomeWordOperation) data);
    }

    @Override
    public Object takeData() {
        return getHomeWordOperation();
    }
}
