/*
 * Loads search suggestions and hands them to the view. When setRefreshing(true, from) fires,
 * requestSuggest adds an entrance flag and builds a SearchSuggestRemoteData from the current
 * search state. It then fetches that request through the model, maps the FetchTask into a list of
 * SuggestItemData, and shows the list on the view with noVipAlert set to true. The parse step
 * stamps each suggestion with the response stid and its list position, and the click and stat
 * presenters later read these back.
 */
package com.lanrito.card.refactor.search.suggest.presenter;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.base.presenter2.BasePresenter;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.card.refactor.search.suggest.impl.SuggestModelImpl;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestRemoteData;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestResult;
import com.lanrito.card.refactor.search.suggest.model.SuggestDataMark;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class SuggestPresenterImpl extends BasePresenter<SuggestContract.SuggestView, SuggestContract.SuggestModel> implements SuggestContract.SuggestPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SuggestContract.SuggestModel getModeler() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21309, new Class[0], SuggestContract.SuggestModel.class);
        // When no patch applies, this returns createModel(), which builds a new SuggestModelImpl
        // on every call.
        return proxyResult.isSupported ? (SuggestContract.SuggestModel) proxyResult.result : createModel();
    }

    public SuggestPresenterImpl(SuggestContract.SuggestView simpleView) {
        super(simpleView);
    }

    public SuggestContract.SuggestModel createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21306, new Class[0], SuggestContract.SuggestModel.class);
        return proxyResult.isSupported ? (SuggestContract.SuggestModel) proxyResult.result : new SuggestModelImpl(this);
    }

    /**
     * The single-argument form does nothing; only the overload that takes a UIFrom starts a
     * request.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void setRefreshing(boolean refreshing, UIFrom from) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : 0), from}, this, changeQuickRedirect, false, 21307, new Class[]{Boolean.TYPE, UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a true value loads suggestions; false just logs.
        if (refreshing) {
            requestSuggest();
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "SearchSuggestPresenterImpl : onUserInterfaceShowToUser: " + refreshing);
        }
    }

    @Override
    public void requestSuggest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getEntranceConfig().addFlag(16);
        // Parsing runs in map before the transformer is composed, so an exception thrown while
        // parsing reaches the observer as an Rx error and no list reaches the view.
        getModel().fetchSuggest(new SearchSuggestRemoteData(getSearchState())).map(fetchTask -> parseSuggestResult(fetchTask)).compose(RxTransformers.ioMainTransformer()).subscribe(new BaseViewObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleData(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 21314, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyResult((List) obj);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 21312, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The subscription is handed to the outer presenter through addDisposable rather
                // than kept by the observer.
                SuggestPresenterImpl.this.addDisposable(disposable);
            }

            public void notifyResult(List<SuggestItemData> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21313, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The list may be empty, and it is shown as is.
                SuggestPresenterImpl.this.getView2().showSuggest(true, list);
            }
        });
    }

    /**
     * Returns an empty list when the task data is not a SearchSuggestResult or its list is empty,
     * so in those cases the view is shown no items.
     */
    private List parseSuggestResult(FetchTask fetchTask) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 21310, new Class[]{FetchTask.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        getSearchState();
        ArrayList items = new ArrayList();
        Object takeData = fetchTask.takeData();
        if (takeData instanceof SearchSuggestResult) {
            SearchSuggestResult searchSuggestResult = (SearchSuggestResult) takeData;
            if (!CollectionUtils.isEmpty((Collection) searchSuggestResult.getList())) {
                List<SearchSuggestItem> list = searchSuggestResult.getList();
                // Joins every word with a trailing comma and treats a null word as empty, so the
                // words a, null, b give "a,,b,". The same string is stored on each item as
                // sug_word.
                StringBuilder sb = new StringBuilder();
                for (SearchSuggestItem searchSuggestItem : list) {
                    sb.append(StringUtils.nullToEmpty(searchSuggestItem.getWord()));
                    sb.append(",");
                }
                for (int i = 0; i < CollectionUtils.size((Collection) list); i++) {
                    SuggestItemData create = SuggestItemData.create().setDataMark(SuggestDataMark.UI_SEARCH_SUGGEST_ITEM);
                    SearchSuggestItem searchSuggestItem = CollectionUtils.get(list, i);
                    // A null entry is still added as an item with a null payload; only the stid
                    // and position stamping is skipped.
                    if (searchSuggestItem != null) {
                        searchSuggestItem.setStatisticStid(searchSuggestResult.getStid());
                        // The position is zero-based: trackSuggestClick adds one when it reports
                        // it, and trackSuggestShow reports it unchanged.
                        searchSuggestItem.setLocalModelPos(i);
                    }
                    // search_word and show_word are taken from the search state at parse time, as
                    // the remote query and the displayed query.
                    items.add(create.putExtra("stid", searchSuggestResult.getStid()).putExtra("search_word", getSearchState().getRemoteQuery()).putExtra("show_word", getSearchState().getDisplayQuery()).putExtra("suggestStyle", searchSuggestResult.getStyle()).putExtra("sug_word", sb.toString()).setPayload(searchSuggestItem));
                }
            }
        }
        return items;
    }

    /**
     * attach and refresh are empty, so loading starts only from setRefreshing(true, from) or a
     * direct requestSuggest call.
     */
    @Override
    public void attach() {
    }

    @Override
    public void refresh() {
    }
}
