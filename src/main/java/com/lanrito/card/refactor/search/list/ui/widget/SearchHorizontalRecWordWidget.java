/*
 * Shows a 32dp-high horizontal strip of recommended words above the search list. onCreateView
 * inflates the layout and sets up a horizontal RecyclerView with a spacing decoration. setRecWord
 * loads the word list and its stid into the adapter, clears the selection and hides the list when
 * it is empty. show and gone toggle the outer container. Clicks go from the adapter through
 * dispatchItemClick to an OnRecWordClickListener, which receives the word, its position, the
 * adapter's keyword and the last HorizontalRecWord passed in.
 */
package com.lanrito.card.refactor.search.list.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.ui.adapter.SearchHorizontalRecWordAdapter;

import java.util.List;

/**
 * 筛选横滚词层
 */
public class SearchHorizontalRecWordWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchHorizontalRecWordAdapter adapter;
    private ExRecyclerView recyclerView;
    private LinearLayout scrollerContainer;
    private HorizontalRecWord recWord;

    public SearchHorizontalRecWordWidget(Activity activity, ViewGroup parentView) {
        super(activity, parentView);

    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 21159, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.search_module_list_horizontal_rec_word_widget, null);
        // The root gets a fixed height of 32dp and full width, in frame layout params.
        view.setLayoutParams(LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 32.0F)));
        scrollerContainer = (LinearLayout) view.findViewById(R.id.ll_scroller_container);
        recyclerView = (ExRecyclerView) view.findViewById(R.id.rv_rec_word_scroller);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchHorizontalRecWordAdapter();
        recyclerView.setAdapter(adapter);
        // 10dp goes between items and 14dp at the two ends of the strip.
        TagItemDecoration decoration = new TagItemDecoration(DensityUtils.dpToPx(getActivity(), 10.0F), DensityUtils.dpToPx(getActivity(), 14.0F));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public boolean show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21161, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // show and gone act on the outer container only; setRecWord controls the inner list's
        // visibility on its own.
        ViewUtils.setVisible(scrollerContainer);
        return true;
    }

    @Override
    public boolean gone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21162, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ViewUtils.setGone(scrollerContainer);
        return true;
    }

    public void setRecWord(HorizontalRecWord recWord) {
        if (PatchProxy.proxy(new Object[]{recWord}, this, changeQuickRedirect, false, 21163, new Class[]{HorizontalRecWord.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null word set clears the items and keyword, which hides the list below because the
        // item count drops to zero.
        if (recWord == null) {
            adapter.setItems((List<String>) null);
            adapter.setKeyword("");
        } else {
            adapter.setItems(recWord.getList());
            adapter.setKeyword(recWord.getStid());
        }
        this.recWord = recWord;
        // Any earlier selection is cleared, since the old positions may not match the new list.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        // The list scrolls back to the first word each time new data arrives, so the strip never
        // opens part-way along.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
            ViewUtils.setVisible(recyclerView);
        } else {
            ViewUtils.setGone(recyclerView);
        }
    }

    public void setItemClickListener(OnRecWordClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 21164, new Class[]{OnRecWordClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any earlier click listener. The given listener is captured as is and checked
        // for null only when a click happens.
        adapter.setClickListener((holderView, poolId) -> dispatchItemClick(listener, holderView, poolId));
    }

    private void dispatchItemClick(OnRecWordClickListener listener, View holderView, int poolId) {
        if (PatchProxy.proxy(new Object[]{listener, holderView, new Integer(poolId)}, this, changeQuickRedirect, false, 21167, new Class[]{OnRecWordClickListener.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // poolId serves both as the index into the adapter's items and as the reported
            // position; the scene tag comes from the adapter's keyword, which setRecWord took from
            // the stid.
            listener.onHorizontalRecWordItemClick((String) adapter.getItem(poolId), poolId, adapter.getKeyword(), recWord);
        }
    }

    public interface OnRecWordClickListener {
        void onHorizontalRecWordItemClick(String clickedWord, int position, String sceneTag, HorizontalRecWord horizontalRecWord);
    }

    public class TagItemDecoration extends ExRvDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int itemSpacing;
        private int edgeSpacing;

        /**
         * spacing is the gap between neighbouring items; edgeSpacing is the gap at the start and
         * end of the strip.
         */
        TagItemDecoration(int spacing, int edgeSpacing) {
            this.itemSpacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getViewHolderOffsets(Rect offsets, ExRvItemViewHolderBase viewHolder, ExRecyclerView recyclerView, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{offsets, viewHolder, recyclerView, state}, this, changeQuickRedirect, false, 21168, new Class[]{Rect.class, ExRvItemViewHolderBase.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            super.getViewHolderOffsets(offsets, viewHolder, recyclerView, state);
            // Example with edge 28px, item 20px and three items: item 0 gets left 28 and right 20,
            // item 1 gets right 20, item 2 gets right 28.
            int boundPosition = viewHolder.getBoundPosition();
            int itemCount = recyclerView.getDataItemCount();
            // First item: edge gap on the left and item gap on the right. Last item: edge gap on
            // the right only. Others: item gap on the right. With a single item, the first-item
            // branch gives it the edge gap on both sides.
            if (boundPosition == 0) {
                offsets.left = edgeSpacing;
                offsets.right = itemCount == 1 ? edgeSpacing : itemSpacing;
            } else if (boundPosition == itemCount - 1) {
                offsets.right = edgeSpacing;
            } else {
                offsets.right = itemSpacing;
            }
        }
    }
}
