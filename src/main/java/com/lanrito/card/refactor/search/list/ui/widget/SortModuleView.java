/*
 * A search-list sort bar that draws columns of sort options from a SortTypeData into a horizontal
 * container, choosing each column's widget from its first item's type: 1 for a plain item, 2 for a
 * two-way switch, 3 for an item that opens a dropdown popup. Each item view carries its whole
 * column list as its tag. Clicks read that tag back, change selected flags and item order in
 * place, report the new sort type to the listener, then redraw every item from the changed data.
 * The popup lists the options of a column with more than two items, and its dismissal also redraws
 * the bar. onCreateView must run before rendering can add views; until then renderSortData only
 * stores the data. Every method first hands its call to PatchProxy and returns that result instead
 * when it is reported as supported.
 */
package com.lanrito.card.refactor.search.list.ui.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.ui.SortTypeData;
import com.lanrito.card.refactor.search.list.ui.listener.SearchSortListener;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves as the click listener for every sort item view and as the popup's dismiss listener, so
 * both paths end in renderSortData.
 */
public class SortModuleView extends ActivityContentView implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Handed to each PatchProxy.proxy guard at the top of the methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by updateSortData; decides whether the filter item is shown.
     */
    private boolean expanded;
    /**
     * The current sort type, replaced on every selection change in updateSortType.
     */
    private SearchSortType sortType;
    /**
     * The model that click handling changes in place; renderSortData swaps a null or column-less
     * value for a fresh SortTypeData.
     */
    private SortTypeData sortData;
    private PopupWindow popupWindow;
    private LinearLayout popupContainer;
    private LinearLayout sortItemContainer;
    private LinearLayout filterItemView;
    private View contentView;
    private SearchSortListener listener;

    /**
     * No views are built here; onCreateView inflates them.
     */
    public SortModuleView(Activity activity, SearchRequestBuilder requestBuilder, SearchSortType sortType) {
        super(activity);
        this.sortType = sortType;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        // When PatchProxy reports the call as supported, its result is returned and the body is
        // skipped; the same guard opens each method below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 21179, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The parent is passed only for layout params; attachToRoot is false, so the caller adds
        // the returned view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.search_module_sort_module_layout, viewGroup, false);
        // Animates layout changes among the root's direct children.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setLayoutTransition(new LayoutTransition());
        }
        this.contentView = contentView.findViewById(R.id.content);
        // Forces the content row to full width and a fixed 38dp height.
        this.contentView.setLayoutParams(LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 38.f)));
        // The view is not laid out yet, so contentView.getHeight() inside initPopup is 0 here;
        // buildPopupList recomputes the height before each show.
        initPopup(activity, contentView);
        // Until these lookups run, both containers are null and renderSortData only stores data.
        sortItemContainer = contentView.findViewById(R.id.sort_item_container);
        filterItemView = contentView.findViewById(R.id.filter_item);
        return contentView;
    }

    public void setListener(SearchSortListener listener) {
        this.listener = listener;
    }

    private void initPopup(Activity activity, View contentView) {
        if (PatchProxy.proxy(new Object[]{activity, contentView}, this, changeQuickRedirect, false, 21180, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent, so the PopupWindow's own width and height size it.
        popupContainer = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.page_search_sort_configurable_popup, null);
        // A tap on the container itself redraws the bar and closes the popup.
        popupContainer.setOnClickListener(view -> onPopupClick(view));
        // Starting height is the screen height minus 48dp minus the content height, which is 0 at
        // this point.
        popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(activity, 48.f) - contentView.getHeight());
        // Dismissal from any cause lands in onDismiss, which redraws so the arrow icons show the
        // closed state.
        popupWindow.setOnDismissListener(this);
    }

    private void onPopupClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21209, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Redraws before dismissing; onDismiss then redraws once more after the window closes.
        renderSortData(sortData);
        dismissPopup();
    }

    public void updateSortData(boolean expanded, SortTypeData sortData) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0), sortData}, this, changeQuickRedirect, false, 21181, new Class[]{boolean.class, SortTypeData.class}, Void.TYPE).isSupported) {
            return;
        }
        this.expanded = expanded;
        this.sortData = sortData;
        // 更新筛选按钮的显示状态
        bindFilterItem(expanded);
        // Draws from the field just set; a null or empty model is replaced inside renderSortData.
        renderSortData(this.sortData);
    }

    /**
     * 更新筛选按钮的选中状态
     */
    public void setFilterSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21182, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A hidden filter item keeps whatever selected state it had before.
        if (ViewUtils.isVisible(filterItemView)) {
            filterItemView.setSelected(selected);
        }
    }

    private void bindFilterItem(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21183, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (expanded) {
            ViewUtils.setVisible(filterItemView);
            // The listener is set again on each expanded bind; a tap closes the popup and reports
            // onSortReset.
            filterItemView.setOnClickListener(view -> refreshOnSortClick(view));
        } else {
            ViewUtils.setGone(filterItemView);
        }
    }

    private void refreshOnSortClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21208, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissPopup();
        notifyContentChanged();
    }

    private void renderSortData(SortTypeData sortData) {
        if (PatchProxy.proxy(new Object[]{sortData}, this, changeQuickRedirect, false, 21184, new Class[]{SortTypeData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sortItemContainer != null) {
            // Clears old item views first so a redraw never stacks a second set of items.
            sortItemContainer.removeAllViews();
        }
        // Null data or an empty column list falls back to a fresh SortTypeData, which is stored
        // even when the container is missing.
        if (sortData == null || ListUtils.isEmpty((Collection<?>) sortData.getSortColumnList())) {
            sortData = createEmptySortData();
        }
        this.sortData = sortData;
        if (sortItemContainer == null) {
            return;
        }
        List<List<SortTypeData.SortItem>> sortColumnList = this.sortData.getSortColumnList();
        // Columns are appended in list order, one item view per non-empty column.
        for (List<SortTypeData.SortItem> list : sortColumnList) {
            renderColumn(list);
        }
    }

    private void renderColumn(List<SortTypeData.SortItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21185, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty column adds nothing to the bar.
        if (ListUtils.isEmpty((Collection<?>) list)) {
            return;
        }
        // The head item decides both the widget and the label; for example, a column [priceAsc
        // (type 2), priceDesc] draws one switch item showing priceAsc. Any other type draws
        // nothing.
        SortTypeData.SortItem sortItem = ListUtils.get(list, 0);
        switch (sortItem.getType()) {
            case 2:
                addSwitchItem(list, sortItem);
                break;
            case 1:
                addSingleItem(list, sortItem);
                break;
            case 3:
                addPopupItem(list, sortItem);
                break;
        }
    }

    /**
     * 价格的排序样式（价格可以切换升序降序，但是不可以不点价格）
     */
    private void addSwitchItem(List<SortTypeData.SortItem> allSortItems, SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{allSortItems, sortItem}, this, changeQuickRedirect, false, 21186, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item view gets the whole column as its tag, which onClick reads back to decide how
        // to react.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.search_module_sort_module_switch_sort_item_layout, sortItemContainer, false);
        itemView.setOnClickListener(this);
        boolean selected = sortItem.isSelected();
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ImageView imageView = itemView.findViewById(R.id.iv_icon);
        applyTextColor(selected, tvName);
        itemView.setTag(allSortItems);
        tvName.setText(sortItem.getName());
        tvName.getPaint().setFakeBoldText(selected);
        // Only the selected switch shows the item's own icon; otherwise a neutral icon is shown.
        if (selected) {
            imageView.setImageResource(sortItem.getIconRes());
        } else {
            imageView.setImageResource(R.mipmap.search_module_sort_module_switch_price_none);
        }
        sortItemContainer.addView(itemView);
    }

    private void addPopupItem(List<SortTypeData.SortItem> allSortItems, SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{allSortItems, sortItem}, this, changeQuickRedirect, false, 21187, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.search_module_sort_module_popup_sort_item_layout, sortItemContainer, false);
        itemView.setOnClickListener(this);
        boolean selected = sortItem.isSelected();
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ImageView imageView = itemView.findViewById(R.id.iv_right);
        itemView.setTag(allSortItems);
        tvName.getPaint().setFakeBoldText(selected);
        tvName.setText(sortItem.getName());
        // Arrow choice: selected and popup open gives the up arrow, selected and popup closed
        // gives the down arrow, and unselected always gives the unselected icon.
        boolean popupShowing = isPopupShowing();
        applyTextColor(selected, tvName);
        if (popupShowing) {
            // 弹窗显示状态
            if (selected) {
                imageView.setImageResource(R.mipmap.search_module_sort_module_switch_item_up);
            } else {
                imageView.setImageResource(R.mipmap.search_module_sort_module_switch_item_unselected);
            }
        } else {
            // 弹窗未显示状态
            if (selected) {
                imageView.setImageResource(R.mipmap.search_module_sort_module_switch_item_down);
            } else {
                imageView.setImageResource(R.mipmap.search_module_sort_module_switch_item_unselected);
            }
        }
        sortItemContainer.addView(itemView);
    }

    private void applyTextColor(boolean selected, TextView tvName) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0), tvName}, this, changeQuickRedirect, false, 21188, new Class[]{boolean.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // One fixed color for selected text and one for unselected text, also used by the popup
        // rows.
        if (selected) {
            tvName.setTextColor(0xFF232937);
        } else {
            tvName.setTextColor(0xFF616168);
        }
    }

    /**
     * 单个的sortItem
     */
    private void addSingleItem(List<SortTypeData.SortItem> allSortItems, SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{allSortItems, sortItem}, this, changeQuickRedirect, false, 21189, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.search_module_sort_module_single_sort_item_layout, sortItemContainer, false);
        boolean selected = sortItem.isSelected();
        TextView tvName = itemView.findViewById(R.id.tv_name);
        tvName.setText(sortItem.getName());
        itemView.setTag(allSortItems);
        tvName.getPaint().setFakeBoldText(selected);
        applyTextColor(selected, tvName);
        itemView.setOnClickListener(this);
        sortItemContainer.addView(itemView);
    }

    private SortTypeData createEmptySortData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21190, new Class[]{}, SortTypeData.class);
        if (proxyResult.isSupported) {
            return (SortTypeData) proxyResult.result;
        }
        // The fallback model used by renderSortData when no columns are given.
        return new SortTypeData();
    }

    private void buildPopupList(List<SortTypeData.SortItem> sortItems) {
        if (PatchProxy.proxy(new Object[]{sortItems}, this, changeQuickRedirect, false, 21191, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the popup again if it does not exist yet, using the current content view for the
        // first height.
        if (popupContainer == null) {
            initPopup(getActivity(), getContentView());
        }
        // Rows are kept by each item's getIndex, so the popup lists options in index order, not
        // list order: [B(2), A(0), C(1)] shows A, C, B. Indexes outside 0..size-1 are dropped, and
        // a repeated index keeps the last row added.
        SparseArray<View> buffer = new SparseArray<>();
        for (SortTypeData.SortItem item : sortItems) {
            addPopupWindowItem(sortItems, item, buffer);
        }
        popupContainer.removeAllViews();
        int len = ListUtils.size((Collection<?>) sortItems);
        for (int i = 0; i < len; i++) {
            View view = buffer.get(i);
            if (view != null) {
                popupContainer.addView(view);
            }
        }
        buffer.clear();
        // The popup fills the screen below the sort bar, wherever the bar sits when it opens.
        int[] location = new int[2];
        sortItemContainer.getLocationOnScreen(location);
        // Fills the screen below the bar: with a 2000 px screen, bar top at 300 and bar height
        // 100, the popup height is 1600.
        popupWindow.setHeight(getActivity().getResources().getDisplayMetrics().heightPixels - location[1] - sortItemContainer.getHeight());
        // showPopup toggles, so if the popup is already open this call closes it.
        showPopup();
    }

    /**
     * 弹窗的sortItem
     */
    private void addPopupWindowItem(final List<SortTypeData.SortItem> sortItems, final SortTypeData.SortItem sortItem, SparseArray<View> container) {
        if (PatchProxy.proxy(new Object[]{sortItems, sortItem, container}, this, changeQuickRedirect, false, 21192, new Class[]{List.class, SortTypeData.SortItem.class, SparseArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated against the sort container only for layout params; the row is not attached
        // there.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.search_module_sort_module_popup_window_item_layout, sortItemContainer, false);
        SqkbTextView tvName = itemView.findViewById(R.id.tv_name);
        tvName.setText(sortItem.getName());
        if (sortItem.isSelected()) {
            tvName.setTextColor(0xFF232937);
        } else {
            tvName.setTextColor(0xFF616168);
        }
        itemView.setOnClickListener(this);
        // Stored under the item's index so buildPopupList can lay rows out in index order.
        container.put(sortItem.getIndex(), itemView);
        // Replaces the listener set above, so taps on popup rows are handled here instead of in
        // onClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21212, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Selection changes the list and informs the listener first; dismissal then
                // triggers onDismiss, and the last call redraws with the new head.
                selectSortItem(sortItems, sortItem);
                dismissPopup();
                renderSortData(sortData);
            }
        });
    }

    /**
     * 弹出popup的相关sortItem
     */
    private void selectSortItem(final List<SortTypeData.SortItem> sortItems, final SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{sortItems, sortItem}, this, changeQuickRedirect, false, 21193, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears flags only within this column, unlike clearSelection, which clears each column's
        // head.
        for (SortTypeData.SortItem item : sortItems) {
            item.setSelected(false);
        }
        sortItem.setSelected(true);
        // Moves the choice to the front so renderColumn shows it as the column head: [A, B, C]
        // with C chosen becomes [C, A, B].
        sortItems.remove(sortItem);
        if (!ListUtils.isEmpty((Collection<?>) sortItems)) {
            sortItems.add(0, sortItem);
        } else {
            sortItems.add(sortItem);
        }
        // The listener learns the new sort type before the popup closes.
        updateSortType(sortItem.getSortType());
    }

    private void showPopup() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21194, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // API 24 上按屏幕坐标显示弹窗，其它版本使用 showAsDropDown
        if (isPopupShowing()) {
            popupWindow.dismiss();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int location[] = new int[2];
            sortItemContainer.getLocationOnScreen(location);
            int y = location[1];
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(sortItemContainer, Gravity.NO_GRAVITY, 0, y + sortItemContainer.getHeight());
            }
        } else {
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAsDropDown(sortItemContainer);
            }
        }
    }

    public void dismissPopup() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21195, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Used to pick arrow icons and to decide whether a tap opens or closes the popup.
     */
    private boolean isPopupShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21196, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean show = false;
        if (popupWindow == null || popupWindow.isShowing()) {
            show = true;
        }
        return show;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21197, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only sort item views carry a List tag; other views skip straight to the redraw.
        Object tag = v.getTag();
        if (tag instanceof List) {
            List<SortTypeData.SortItem> items = TypeConverter.cast(tag, ArrayList.class);
            if (ListUtils.size((Collection<?>) items) <= 0) {
                return;
            }
            // A column with more than two items is treated as a popup column; a column of one or
            // two items, such as an ascending and descending price pair, goes to
            // handleSingleClick.
            if (ListUtils.size((Collection<?>) items) > 2) {
                handleMultiClick(items);
            } else {
                handleSingleClick(items);
            }
        }
        // Redraws after any click, rebuilding every item view from the changed data.
        renderSortData(sortData);
    }

    private void handleSingleClick(List<SortTypeData.SortItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21198, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ListUtils.isEmpty((Collection<?>) items)) {
            return;
        }
        SortTypeData.SortItem sortItem = ListUtils.get(items, 0);
        // Type 2 columns flip direction on each tap; any other column is selected only if not
        // already, so tapping the current choice just closes the popup.
        if (sortItem.getType() == 2) {
            // 价格排序
            toggleSortItem(items, sortItem);
        } else {
            if (!sortItem.isSelected()) {
                clearSelection();
                sortItem.setSelected(true);
                updateSortType(sortItem.getSortType());
            }
        }
        dismissPopup();
    }

    private void handleMultiClick(List<SortTypeData.SortItem> sortItems) {
        if (PatchProxy.proxy(new Object[]{sortItems}, this, changeQuickRedirect, false, 21199, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The head item is the column's current choice.
        SortTypeData.SortItem currentSortItem = ListUtils.get(sortItems, 0);
        if (currentSortItem == null) {
            return;
        }
        handleSortItemTap(sortItems, currentSortItem);
    }

    /**
     * 切换选中的 SortItem
     * 1.某些SortItem，再次点击时切换选中的索引（例如 价格升序降序）
     */
    private void toggleSortItem(List<SortTypeData.SortItem> sortItems, final SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{sortItems, sortItem}, this, changeQuickRedirect, false, 21200, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A selected item moves to the end and the new head becomes selected: [asc, desc] with asc
        // selected becomes [desc, asc] with desc selected, and desc's sort type is reported. An
        // unselected item clears all column heads and becomes the selection.
        if (sortItem.isSelected()) {
            sortItem.setSelected(false);
            sortItems.remove(sortItem);
            sortItems.add(sortItem);
            SortTypeData.SortItem item = ListUtils.get(sortItems, 0);
            item.setSelected(true);
            updateSortType(item.getSortType());
        } else {
            clearSelection();
            sortItem.setSelected(true);
            updateSortType(sortItem.getSortType());
        }
    }

    private void handleSortItemTap(List<SortTypeData.SortItem> sortItems, SortTypeData.SortItem sortItem) {
        if (PatchProxy.proxy(new Object[]{sortItems, sortItem}, this, changeQuickRedirect, false, 21201, new Class[]{List.class, SortTypeData.SortItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the selected popup column opens or closes its popup; tapping an unselected one
        // selects its head without opening the popup.
        if (sortItem.isSelected()) {
            if (isPopupShowing()) {
                dismissPopup();
                renderSortData(sortData);
            } else {
                buildPopupList(sortItems);
            }
        } else {
            clearSelection();
            updateSortType(sortItem.getSortType());
            sortItem.setSelected(true);
        }
    }

    /**
     * 删除所有的存在选中索引
     */
    private void clearSelection() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21202, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (sortData == null) {
            return;
        }
        // Resets only each column's head, which holds because the selection handlers keep the
        // chosen item at index 0.
        List<List<SortTypeData.SortItem>> sortColumnList = sortData.getSortColumnList();
        for (List<SortTypeData.SortItem> list : sortColumnList) {
            SortTypeData.SortItem item = ListUtils.get(list, 0);
            if (item != null) {
                item.setSelected(false);
            }
        }
    }

    private void updateSortType(SearchSortType sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 21203, new Class[]{SearchSortType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the listener is called; with no listener the change is kept only locally.
        this.sortType = sortType;
        if (listener != null) {
            listener.onSortTypeChanged(sortType);
        }
    }

    private void notifyContentChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21204, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // Reports a reset to the listener, if one is set.
            listener.onSortReset();
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21205, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        //  刷新界面的显示，更新选中的Item的状态
        renderSortData(sortData);
    }

    public void hideContent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21206, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Invisible rather than gone, so the bar keeps its space and the layout below does not
        // shift.
        ViewUtils.setInvisible(contentView);
    }

    public void showContent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21207, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(contentView);
    }
}
