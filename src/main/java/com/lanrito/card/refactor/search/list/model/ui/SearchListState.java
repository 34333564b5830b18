/*
 * Collects the state of one search result list: request status, the items to render, filter
 * categories, a horizontal recommendation word, a query correction suggestion and several flags.
 * setFilterCates also derives hasMore, so hasMore follows whether the filter list is non-empty
 * unless setHasMore is called directly afterwards. getItems never returns null from its own body
 * and creates a list on demand. Methods that begin with a PatchProxy call let an installed Robust
 * hot-fix patch take over the call.
 */
package com.lanrito.card.refactor.search.list.model.ui;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.refactor.search.common.configuration.ui.InterfaceStatus;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchListState {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Error，Success
     */
    private InterfaceStatus interfaceStatus = InterfaceStatus.SUCCESS;
    /**
     * 接口返回的data集合
     */
    private List<ListDataMarkManager> items = new ArrayList<>();
    /**
     * 筛选条件集合
     */
    private List<FilterCate> filterCates;
    /**
     * 筛选条件集合是否非空
     */
    private boolean hasMore;
    /**
     * 横向推荐词
     */
    private HorizontalRecWord horizontalRecWord;
    /**
     * Query纠错
     */
    private SearchSuggest searchSuggest;
    /**
     * 筛选条件列表是否已经处理完毕
     */
    private boolean filterReady;

    /**
     * 搜索结果是否为空
     */
    private boolean resultEmpty;

    /**
     * 接口是否观察到了topBanner
     */
    private boolean hasTopBanner;



    public InterfaceStatus getInterfaceStatus() {
        return interfaceStatus;
    }

    public void setInterfaceStatus(InterfaceStatus interfaceStatus) {
        this.interfaceStatus = interfaceStatus;
    }

    public List<ListDataMarkManager> getItems() {
        // When a patch registered on changeQuickRedirect supports this method, its result is
        // returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20753, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // setItems accepts null, so this check restores an empty list and callers can add to the
        // returned list without a null check.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<ListDataMarkManager> items) {
        this.items = items;
    }

    public List<FilterCate> getFilterCates() {
        return filterCates;
    }

    public void setFilterCates(List<FilterCate> filterCates) {
        if (PatchProxy.proxy(new Object[]{filterCates}, this, changeQuickRedirect, false, 20754, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // hasMore is derived before the field is stored: an empty list gives false, and a list of
        // two categories gives true.
        setHasMore(!CollectionUtils.isEmpty((Collection) filterCates));
        this.filterCates = filterCates;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public HorizontalRecWord getHorizontalRecWord() {
        return horizontalRecWord;
    }

    public SearchListState setHorizontalRecWord(HorizontalRecWord horizontalRecWord) {
        this.horizontalRecWord = horizontalRecWord;
        return this;
    }

    /**
     * Returns this for chaining; a direct call here overrides the value derived by setFilterCates
     * until that setter runs again.
     */
    public SearchListState setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public SearchSuggest getSearchSuggest() {
        return searchSuggest;
    }

    public SearchListState setSearchSuggest(SearchSuggest searchSuggest) {
        this.searchSuggest = searchSuggest;
        return this;
    }

    public void setFilterReady(boolean filterReady) {
        this.filterReady = filterReady;
    }

    public boolean isFilterReady() {
        return filterReady;
    }

    public boolean isResultEmpty() {
        return resultEmpty;
    }

    public void setResultEmpty(boolean resultEmpty) {
        this.resultEmpty = resultEmpty;
    }

    public void setHasTopBanner(boolean hasTopBanner) {
        this.hasTopBanner = hasTopBanner;
    }
}
