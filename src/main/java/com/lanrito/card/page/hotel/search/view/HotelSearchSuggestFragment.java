/*
 * Shows hotel search suggestions in a recycler view and reports taps and row exposures to one
 * OnSuggestItemListener. It builds no HTTP request of its own: another component pushes each
 * keyword and its word list in through updateSuggestions. initContentView must run first, because
 * it creates the adapter with a fixed header row and wires the exposure attacher; until then
 * updates are dropped. Taps arrive through onExRvItemViewClick and exposures through
 * onItemAttached, and both are ignored while no listener is set.
 */
package com.lanrito.card.page.hotel.search.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.page.aframe.CpHttpFrameRvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.hotel.search.adapter.SearchSuggestAdapter;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;
import com.lanrito.card.page.hotel.search.widget.SuggestHeaderWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;

import java.util.List;

/**
 * @desc: 酒店搜索联想词列表的Fragment
 */
public class HotelSearchSuggestFragment extends CpHttpFrameRvFragment implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch handles the call, and
     * returns early if it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until initContentView runs, which is why updateSuggestions and onExRvItemViewClick
     * check it first.
     */
    private SearchSuggestAdapter adapter;
    private OnSuggestItemListener listener;

    /**
     * onSuggestClicked receives the position exactly as the tap callback gave it, while
     * onSuggestShown receives a position already converted by toDataPosition.
     */
    public interface OnSuggestItemListener {
        void onSuggestClicked(HotelHotWord item, int pos);

        void onSuggestShown(int pos);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9634, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onActivityCreated(savedInstanceState);
        showRecyclerView();
        resetLoadState();
    }

    @Override
    public HttpRequestConfig createRequest(Object... params) {
        return null;
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9635, new Class[0], Void.TYPE).isSupported)
            return;
        getExDecorView().setBackgroundColor(0xffffffff);
        adapter = new SearchSuggestAdapter();
        adapter.setClickListener(this);
        // The header is added before the adapter is attached, so the first layout already includes
        // the header row.
        setupHeaderView();

        // 埋点
        StatRecyclerViewNewAttacher statRecyclerViewNewAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statRecyclerViewNewAttacher.setAttachCallback(this);
        // The attacher is registered as a child-attach listener, so every row entering the layout
        // is reported to onItemAttached.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().addOnChildAttachStateChangeListener(statRecyclerViewNewAttacher);
        getRecyclerView().setAdapter(adapter);
    }

    private void setupHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9636, new Class[0], Void.TYPE).isSupported)
            return;
        SuggestHeaderWidget headerWidget = new SuggestHeaderWidget(getActivity());
        adapter.addHeaderLast(headerWidget.getContentView());
        // 48dp is converted to pixels for the current screen, e.g. 144 px at density 3.
        adapter.setHeaderState(DensityUtils.dpToPx(getContext(), 48.0F));
    }


    @Override
    public void initData() {

    }

    public void updateSuggestions(String keyword, List<HotelHotWord> words) {
        if (PatchProxy.proxy(new Object[]{keyword, words}, this, changeQuickRedirect, false, 9637,
                new Class[]{String.class, List.class}, Void.TYPE).isSupported) return;
        // A call made before initContentView is dropped and not kept, so the caller has to push
        // the words again later.
        if (adapter == null) return;
        adapter.setKeyword(keyword);
        adapter.setItems(words);
        // Full refresh: every row rebinds, including keyword highlighting set through setKeyword.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAttached(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect,
                false, 9638, new Class[]{int.class}, Void.TYPE).isSupported) return;
        // The attacher counts the header row too: a shown suggestion is reported at its place among
        // the suggestions, as its click is, and the header is no suggestion.
        int pos = adapter.toDataPosition(size);
        // No report is sent when the converted position has no item, so rows with no data behind
        // them are not counted as shown.
        if (listener != null && adapter.getItem(pos) != null) listener.onSuggestShown(pos);
    }

    @Override
    public void onExRvItemViewClick(View view, int pos) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(pos)}, this, changeQuickRedirect, false, 9639,
                new Class[]{View.class, int.class}, Void.TYPE).isSupported) return;
        if (adapter != null && listener != null) {
            // The position is passed to getItem and the listener without conversion.
            HotelHotWord item = (HotelHotWord) adapter.getItem(pos);
            listener.onSuggestClicked(item, pos);
        }
    }


    /**
     * Only stores the listener.
     */
    public void setListener(OnSuggestItemListener listener) {
        this.listener = listener;

    }
}
