/*
 * Declares the three MVP roles of the search suggestion feature: the model turns a suggestion
 * request into an Observable of FetchTask, the presenter starts that request, and the view
 * receives the parsed item list.
 */
package com.lanrito.card.refactor.search.suggest;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestRemoteData;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;

import io.reactivex.Observable;

import java.util.List;

public interface SuggestContract {

    interface SuggestModel extends SearchContract.Modeler<SuggestContract.SuggestPresenter, FetchTask> {
        Observable<FetchTask> fetchSuggest(SearchSuggestRemoteData result);
    }

    interface SuggestView extends SearchContract.View2 {
        /**
         * SuggestPresenterImpl passes true for noVipAlert.
         */
        void showSuggest(boolean noVipAlert, List<SuggestItemData> dataList);
    }

    interface SuggestPresenter extends SearchContract.Presenter<SuggestContract.SuggestView, SuggestContract.SuggestModel> {
        void requestSuggest();
    }
}
