/*
 * Shows suggestion words under the search box. refreshView sets the layout, and initContentView
 * then wires the sliding layout, the adapter and the list in that order. An edit-changed action
 * makes the main presenter request suggestions, which arrive back through showSuggest. A
 * SearchEmptyEvent on RxBus clears the rows. The click and exposure presenters are created lazily
 * and share the main presenter and its search state.
 */
package com.lanrito.card.refactor.search.suggest.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.adapter.ItemClickListener;
import com.lanrito.card.refactor.common.base.adapter.ItemType;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.common.view.design.SlidingLayout;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.base.view.BaseSearchFragment;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.common.state.SearchContext;
import com.lanrito.card.refactor.search.event.SearchEmptyEvent;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.card.refactor.search.suggest.click.SuggestClickPresenter;
import com.lanrito.card.refactor.search.suggest.stat.SuggestExposurePresenter;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.suggest.model.SuggestDataMark;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;
import com.lanrito.card.refactor.search.suggest.presenter.SuggestPresenterImpl;
import com.lanrito.card.refactor.search.suggest.view.adapter.SearchSuggestAdapter2;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SearchSuggestFragment extends BaseSearchFragment implements
        ItemClickListener, SuggestContract.SuggestView, StatRecyclerViewNewAttacher.AttachCallback{
    private ExRecyclerView recyclerView;
    private StatRecyclerViewNewAttacher statAttacher;
    protected CommonListAdapter<SuggestItemData, SuggestDataMark> adapter;
    private SlidingLayout slidingLayout;
    private SuggestClickPresenter itemPresenter;
    private SuggestExposurePresenter wordPresenter;

    /**
     * Created on first use by getPresenter. Every later call reuses the same instance.
     */
    private SuggestContract.SuggestPresenter suggestPresenter;

    @Override
    public Contract.Presenter getPresenter() {
        // Caching here means createPresenter runs at most once per fragment instance.
        if (suggestPresenter == null) {
            suggestPresenter = createPresenter();
        }
        return suggestPresenter;
    }

    @Override
    public void refreshView() {
        // initContentView looks up slidingLayout and recycler from this layout.
        setContentView(R.layout.search_module_layout_search_suggest_fragment);
    }


    @Override
    public void initContentView() {
        slidingLayout = findViewById(R.id.slidingLayout);
        slidingLayout.setSlidingListener(new SlidingLayout.SlidingListener() {
            @Override
            public void onSliding(View slidingView, float slidingOffset) {
            }

            @Override
            public void onSlidingSettled(View slidingView, int hit) {
                // Any settled slide clears the input, whatever the hit value.
                getContainerListener().clearInput();
            }

            @Override
            public void onSlidingStateChanged(View slidingView, int slidingState) {
            }
        });
        // This order matters: initRecyclerView passes the adapter field to setAdapter, and
        // reversing the calls would hand it null.
        initAdapter();
        initRecyclerView();
    }

    private void initAdapter(){
        adapter = new CommonListAdapter<>();
        // Row clicks from the adapter are routed to this fragment's onItemClick.
        adapter.setAdapterFactory(new SearchSuggestAdapter2(getActivity(),adapter)).setClickListener(this);
    }


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        setRecyclerView(recyclerView);
        // The attacher receives child attach and detach events from the list and reports them to
        // this fragment through AttachCallback.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Replacing rows does not change the list's own size.
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
    }


    public SuggestContract.SuggestPresenter createPresenter() {
        return new SuggestPresenterImpl(this);
    }

    @Override
    public void onShowChanged(boolean isShow, UIFrom triggerInfo) {
        super.onShowChanged(isShow,triggerInfo);
        // Exposure tracking here runs only when the fragment is being hidden. Becoming visible
        // does nothing beyond super.
        if (!isShow) {
            getWordPresenter().showSuggestContainer();
            getWordPresenter().trackSuggestPage();
        }
    }

    @Override
    public void handleAction(PerformAction performAction) {
        // Actions are dropped while the fragment cannot be shown to the user. Of the rest, only an
        // edit change triggers a request.
        if (!isSupportShowToUser()) {
            return;
        }
        if (performAction == PerformAction.ACTION_EDIT_CHANGED) {
            ((SuggestContract.SuggestPresenter) getPresenter()).requestSuggest();
        }
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Subscribing here ties the RxBus listener to the view set-up step.
        subscribeRxBus();
    }

    private void subscribeRxBus() {
        RxBus.INSTANCE
                .toSubscriber(SearchEmptyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver<SearchEmptyEvent>(this) {
                    @Override
                    public void onSubscribed(Disposable value) {
                        // Storing the subscription in getDisposables lets it be disposed along
                        // with the fragment's other subscriptions.
                        getDisposables().add(value);
                    }

                    @Override
                    public void onValue(SearchEmptyEvent value) {
                        // Passing null becomes an empty list in showSuggest, so the event clears
                        // the rows without tracking.
                        showSuggest(false, null);
                    }
                });
    }

    public boolean isDefaultVisible() {
        return false;
    }

    public void onDirectionChanged(int direction) {

    }

    @Override
    public boolean isViewPagerMode() {
        return true;
    }

    @Override
    public void showSuggest(boolean show, List<SuggestItemData> data) {
        // Without an activity, the adapter is left untouched.
        if (getActivity() == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Only the rows change: on a search page showEmpty() means "shown again", which asks anew.
        onDataLoaded(data);
        // Tracking needs both show set and at least one row. With three rows, only the first row's
        // stid and search_word extras form the tracking context.
        if (show && !ListUtils.isEmpty(data)) {
            SuggestItemData firstItem = ListUtils.get(data, 0);
            if (firstItem != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("stid", firstItem.getExtra("stid"));
                map.put("search_word", firstItem.getExtra("search_word"));
                ((SuggestExposurePresenter) getWordPresenter().setContext(
                        new SearchContext().setExtras(map))).trackSuggestPage();
            }
        }
    }

    @Override
    public void onItemClick(CommonListAdapter adapter, ExRvItemViewHolderBase holder, ItemType viewType, View view, int position, SearchViewHolderData data) {
        // Narrows the raw adapter arguments to the suggest-specific types.
        onItemClicked(adapter,holder, (SuggestDataMark) viewType,view,position,(SuggestItemData)data);
    }

    public void onItemClicked(CommonListAdapter<SuggestItemData, SuggestDataMark> adapter, ExRvItemViewHolderBase holder, SuggestDataMark itemType, View view, int position, SuggestItemData data) {
        SearchSuggestItem item = null;
        // item stays null when data is null. That null is then passed on to the click presenter.
        if (data != null){
                item = (SearchSuggestItem) TypeConverter.cast(data.getPayload(),SearchSuggestItem.class);
        }
        // A click on viSugUp goes to onSuggestResultClick with both the row and its item. A click
        // on any other view goes to onSuggestWordClick with the item only.
        if (view.getId() == R.id.viSugUp) {
            getItemPresenter().onSuggestResultClick(data,item);
        } else {
            getItemPresenter().onSuggestWordClick(item);
        }
    }

    public SuggestClickPresenter getItemPresenter() {
        // Calls getPresenter, so the main presenter is created here if it does not exist yet. This
        // instance and its search state are shared with the exposure presenter.
        if (itemPresenter == null) {
            itemPresenter = new SuggestClickPresenter(this,
                    (SuggestContract.SuggestPresenter) getPresenter(),
                    ((SuggestContract.SuggestPresenter) getPresenter()).getSearchState());
        }
        return itemPresenter;
    }

    public SuggestExposurePresenter getWordPresenter() {
        if (wordPresenter == null) {
            wordPresenter = new SuggestExposurePresenter(this,
                    (SuggestContract.SuggestPresenter) getPresenter(),
                    ((SuggestContract.SuggestPresenter) getPresenter()).getSearchState());
        }
        return wordPresenter;
    }
}
