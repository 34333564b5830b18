/*
 * Shows one filter category as a flow of tappable text chips, limited to three lines until the
 * toggle expands it, and keeps a shared filter request in step with the taps. onBindItemView must
 * run first to find the views, then bind reads a FilterCate payload, sets the toggle and line
 * limit from the category's expanded flag, and renderItems rebuilds one TextView per FilterItem. A
 * tap is routed by the category's single or multi choice mode: the chip's selected state and the
 * item's local flag flip together, and the id is added to or removed from the category's own
 * request. Then the entry under the category's request name in requestHost's FilterRequest is
 * updated, and filterListener.onScrollDown() is called.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.filter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentalor.view.FlowLayout;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.bean.filter.DefaultRequest;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterItem;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMarkManager;
import com.lanrito.card.refactor.search.widget.listener.ScrollListenerCallback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.HashSet;
import java.util.List;

/**
 * 一般分类
 */
public class SearchFilterNormalCateViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FlowLayout itemContainer;
    /**
     * Gets onScrollDown after each change that reaches the shared request, and may be null.
     */
    private ScrollListenerCallback filterListener;
    //分类名称
    private SqkbTextView cateNameView;
    //更多数据(折叠显示)
    private SqkbTextView viewMoreView;
    //当前绑定的分类
    private FilterCate filterCate;
    //分类下的筛选项
    private List<FilterItem> filterItems;
    /**
     * Gives the shared FilterRequest, and when it is null, request syncing is skipped while chip
     * and item state still change.
     */
    private final SearchRequestBuilder requestHost;


    public SearchFilterNormalCateViewHolder(ViewGroup parent, SearchRequestBuilder requestHost, ScrollListenerCallback filterListener) {
        super(parent, R.layout.page_search_common_filter_cate_vh);
        this.requestHost = requestHost;
        this.filterListener = filterListener;

    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21065, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        cateNameView = view.findViewById(R.id.tv_cate_name);
        viewMoreView = view.findViewById(R.id.tv_view_more);
        itemContainer = view.findViewById(R.id.fl_normal_item_container);
        // Starts collapsed at three lines, and bind later replaces this from the category's
        // expanded flag.
        itemContainer.setLineCountLimit(3);
        viewMoreView.setOnClickListener(v -> onViewMoreClick(v));
    }

    private void onViewMoreClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21080, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The toggle's selected state stands for expanded, so a selected toggle collapses and an
        // unselected one expands, and the label flips to match.
        if (view.isSelected()) {
            view.setSelected(false);
            viewMoreView.setText("更多");
            collapse();
        } else {
            view.setSelected(true);
            viewMoreView.setText("收起");
            expand();
        }
    }

    public void bind(CommonListAdapter<FilterDataMarkManager, FilterDataMark> adapter, @NonNull ExRvItemViewHolderBase holderBase, int position, FilterDataMarkManager dataMarkManager, FilterDataMark filterDataMark) {
        if (PatchProxy.proxy(new Object[]{adapter, holderBase, new Integer(position), dataMarkManager, filterDataMark}, this, changeQuickRedirect, false, 21066, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, int.class, FilterDataMarkManager.class, FilterDataMark.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra only decides whether the toggle may appear, and false is the fallback given to
        // asBoolean.
        boolean showViewMore = TypeConverter.asBoolean(dataMarkManager.getExtra("search_filter_cate_show_more"), false);
        Object object = dataMarkManager.getPayload();
        // A payload that is not a FilterCate leaves the earlier category, texts and chips in
        // place.
        if (object instanceof FilterCate) {
            filterCate = (FilterCate) object;
            viewMoreView.setSelected(filterCate.isLocalExpanded());
            viewMoreView.setText(filterCate.isLocalExpanded() ? "收起" : "更多");
            itemContainer.setLineCountLimit(filterCate.isLocalExpanded() ? Integer.MAX_VALUE : 3);
            // The toggle is visible only with more than 9 items and the extra set, so 9 items hide
            // it, and 10 items show it only when showViewMore is true.
            if (ListUtils.size(filterCate.getFilterItemList()) <= 9) {
                ViewUtils.setInvisible(viewMoreView);
            } else if (showViewMore) {
                ViewUtils.setVisible(viewMoreView);
            } else {
                ViewUtils.setInvisible(viewMoreView);
            }
            cateNameView.setText(filterCate.getDisplayTitle());
            filterItems = filterCate.getFilterItemList();
            renderItems(filterItems);
        }
    }

    /**
     * 渲染分类相关数据
     */
    private void renderItems(List<FilterItem> itemList) {
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 21067, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list clears old chips, and a null container means onBindItemView has not run
        // yet, so nothing is drawn.
        if (ListUtils.isEmpty(itemList) || itemContainer == null) {
            if (itemContainer != null) {
                itemContainer.removeAllViews();
            }
            return;
        }
        itemContainer.removeAllViews();
        // Each chip is 83 by 35 dp on one line, with text capped at 73 dp and margins of 10 dp at
        // the top and right.
        for (FilterItem item : itemList) {
            TextView textView = new TextView(getItemView().getContext());
            textView.setBackgroundColor(Color.WHITE);
            textView.setText(item.getName());
            textView.setTextColor(getItemView().getResources().getColor(R.color.cp_text_dark));
            textView.setMaxWidth(DensityUtils.dpToPx(getItemView().getContext(), 73.0F));
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_search_result_filter_sort_price);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dpToPx(getItemView().getContext(), 83.0F), DensityUtils.dpToPx(getItemView().getContext(), 35.0F));
            int margins = DensityUtils.dpToPx(getItemView().getContext(), 10.0F);
            layoutParams.setMargins(0, margins, margins, 0);
            // Selection is restored from the item's local flag, so rebuilding the chips on expand
            // or collapse keeps the user's picks.
            textView.setSelected(item.isLocalSelected());
            // The tag carries the FilterItem that both choice handlers read back when the chip is
            // tapped.
            textView.setTag(item);
            textView.setOnClickListener(view -> onItemClick(itemList, textView, view));
            itemContainer.addView(textView, layoutParams);
        }
    }

    private void onItemClick(List itemList, TextView textView, View view) {
        if (PatchProxy.proxy(new Object[]{itemList, textView, view}, this, changeQuickRedirect, false, 21079, new Class[]{List.class, TextView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The mode is read from the category bound when the tap happens.
        if (filterCate.isSingleChoice()) {
            handleSingleChoice(itemList, textView);
        } else {
            handleMultiChoice(itemList, textView);
        }
    }


    /**
     * 处理单选
     */
    private void handleSingleChoice(List<FilterItem> itemList, TextView textView) {
        if (PatchProxy.proxy(new Object[]{itemList, textView}, this, changeQuickRedirect, false, 21068, new Class[]{List.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ListUtils.isEmpty(itemList) || textView == null) {
            return;
        }
        FilterItem item = TypeConverter.cast(textView.getTag(), FilterItem.class);
        if (item == null) {
            return;
        }
        // Clears every other chip, and then every other item's local flag, so at most the tapped
        // item can stay selected.
        if (itemContainer != null) {
            int childCount = itemContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = itemContainer.getChildAt(i);
                if (view != null && view != textView) {
                    view.setSelected(false);
                }
            }
        }
        for (FilterItem itemInner : itemList) {
            if (itemInner != null && itemInner != item && itemInner.isLocalSelected()) {
                itemInner.setLocalSelected(false);
            }
        }


        // Tapping the chip that is already selected turns it off, which leaves the category with
        // no selection.
        if (textView.isSelected()) {
            item.setLocalSelected(false);
            textView.setSelected(false);
            deselectItem(item.getId());
        } else {
            item.setLocalSelected(true);
            textView.setSelected(true);
            selectItem(item.getId(), true);
        }
    }

    /**
     * 处理多选
     */
    private void handleMultiChoice(List<FilterItem> itemList, TextView textView) {
        if (PatchProxy.proxy(new Object[]{itemList, textView}, this, changeQuickRedirect, false, 21069, new Class[]{List.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ListUtils.isEmpty(itemList) || textView == null) {
            return;
        }
        FilterItem item = TypeConverter.cast(textView.getTag(), FilterItem.class);
        if (item == null) {
            return;
        }
        // Deselecting is always allowed, and the limit applies only when adding.
        if (textView.isSelected()) {
            item.setLocalSelected(false);
            textView.setSelected(false);
            deselectItem(item.getId());
        } else {
            // With 5 ids already in the category request, the toast shows and the chip and item
            // stay unselected.
            if (reachedSelectionLimit()) {
                PlainToast.makeText("啊哦，最多只能选5个哦~").show();
            } else {
                item.setLocalSelected(true);
                textView.setSelected(true);
                selectItem(item.getId(), false);
            }
        }

    }

    /**
     * 选中：添加选中的ID并刷新请求
     */
    private void selectItem(String id, boolean singleChoice) {
        if (PatchProxy.proxy(new Object[]{id, new Byte(singleChoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21070, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty id skips the category update, but the shared request is still refreshed.
        if (!StringUtils.isEmpty(id)) {
            filterCate.addToRequest(id, singleChoice);
        }
        refreshRequest();
    }

    private void deselectItem(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 21071, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(id)) {
            filterCate.removeFromRequest(id);
        }
        // This runs even for an empty id, and it edits the shared entry directly instead of going
        // through refreshRequest.
        removeItemFromRequest(id);
    }

    private void removeItemFromRequest(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 21072, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.requestHost == null || filterCate == null) {
            return;
        }
        // The FilterRequest is used without a null check.
        FilterRequest filterRequest = requestHost.getFilterRequest();
        if (!StringUtils.isEmpty(filterCate.getRequestName())) {
            DefaultRequest defaultRequest = filterRequest.getRequestFilterItem(filterCate.getRequestName());
            // When the entry is missing or has no ids, nothing is removed and the listener is not
            // called.
            if (defaultRequest != null && !ListUtils.isEmpty(defaultRequest.getItem())) {
                defaultRequest.getItem().remove(id);
                if (filterListener != null) {
                    filterListener.onScrollDown();
                }
            }
        }

    }

    /**
     * 刷新当前分类的筛选请求
     */
    private void refreshRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (requestHost == null || filterCate == null) {
            return;
        }
        FilterRequest filterRequest = requestHost.getFilterRequest();
        if (!StringUtils.isEmpty(filterCate.getRequestName())) {
            DefaultRequest defaultRequest = getOrCreateRequest(filterRequest);
            // For multi choice, the category whole selection set is merged into the shared entry.
            // Single choice replaces the shared entry with a copy of the category set.
            if (!filterCate.isSingleChoice()) {//多选
                // Merging with addAll never drops ids, so removals reach the shared entry only
                // through removeItemFromRequest.
                defaultRequest.addAll(filterCate.getDefaultRequest().getItem());
            } else if (filterCate.getDefaultRequest().getItem() != null) {
                defaultRequest.setItem(new HashSet<>(filterCate.getDefaultRequest().getItem()));
            }
            //写回筛选请求
            filterRequest.putRequestFilterItem(filterCate.getRequestName(), defaultRequest);
            if (filterListener != null) {
                filterListener.onScrollDown();
            }
        }
    }

    private DefaultRequest getOrCreateRequest(FilterRequest filterRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filterRequest}, this, changeQuickRedirect, false, 21074, new Class[]{FilterRequest.class}, DefaultRequest.class);
        if (result.isSupported) {
            return (DefaultRequest) result.result;
        }
        // Looks up the entry by the category's request name, and filterCate must be bound for
        // this.
        DefaultRequest defaultRequest = filterRequest.getRequestFilterItem(filterCate.getRequestName());
        return ensureRequest(defaultRequest);
    }

    private DefaultRequest ensureRequest(DefaultRequest defaultRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultRequest}, this, changeQuickRedirect, false, 21075, new Class[]{DefaultRequest.class}, DefaultRequest.class);
        if (result.isSupported) {
            return (DefaultRequest) result.result;
        }
        // An existing entry is returned as is, so later changes edit the object held by the
        // FilterRequest.
        if (defaultRequest != null) {
            return defaultRequest;
        }
        // A new entry is seeded with a copy of the category's ids, so it never shares the
        // category's set.
        defaultRequest = new DefaultRequest();
        if (filterCate.getDefaultRequest() != null) {
            defaultRequest.setItem(new HashSet<>(filterCate.getDefaultRequest().getItem()));
        }
        return defaultRequest;
    }

    /**
     * 达到最大限制
     */
    private boolean reachedSelectionLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21076, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing category or request counts as at the limit, which blocks any new selection.
        if (filterCate == null || filterCate.getDefaultRequest() == null) {
            return true;
        }
        // With 4 ids this gives false and the tap adds a fifth, and with 5 ids it gives true.
        return ListUtils.size(filterCate.getDefaultRequest().getItem()) >= 5;
    }


    private void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops back to three lines, then rebuilds the chips from filterItems, and selection
        // survives through each item's local flag.
        itemContainer.setLineCountLimit(3);
        renderItems(filterItems);
    }

    private void expand() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21078, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removes the line cap before rebuilding, so every chip can be laid out.
        itemContainer.setLineCountLimit(Integer.MAX_VALUE);
        renderItems(filterItems);
    }


}
