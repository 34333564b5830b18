/*
 * Aggregates six independent parts into one object: a HomeSearchData, a HistoryItem list, an
 * OperHolder, an OperInfo, a HotWordGroup and a SearchWordGroup. Setters store the given
 * references and return this for chaining. None of them checks or derives anything, so every part
 * is null until set and readers must handle each part being missing.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;

import java.util.List;

public class HomeUiData {
    public static ChangeQuickRedirect changeQuickRedirect;


    private HomeSearchData searchData;
    private List<HistoryItem> historyItems;
    private OperHolder operHolder;

    /**
     * OperInfo and OperHolder each wrap one Oper, but they are separate fields; setting one leaves
     * the other untouched.
     */
    private OperInfo operInfo;

    public OperInfo getOperInfo() {
        return operInfo;
    }

    public HomeUiData setOperInfo(OperInfo operInfo) {
        this.operInfo = operInfo;
        return this;
    }

    private HotWordGroup hotWordGroup;

    public HotWordGroup getHotWordGroup() {
        return hotWordGroup;
    }

    public HomeUiData setHotWordGroup(HotWordGroup hotWordGroup) {
        this.hotWordGroup = hotWordGroup;
        return this;
    }

    private SearchWordGroup wordGroup;

    public HomeSearchData getSearchData() {
        return searchData;
    }

    public HomeUiData setSearchData(HomeSearchData searchData) {
        this.searchData = searchData;
        return this;
    }

    public List<HistoryItem> getHistoryItems() {
        return historyItems;
    }

    public HomeUiData setHistoryItems(List<HistoryItem> historyItems) {
        this.historyItems = historyItems;
        return this;
    }

    public SearchWordGroup getWordGroup() {
        return wordGroup;
    }

    public HomeUiData setWordGroup(SearchWordGroup wordGroup) {
        this.wordGroup = wordGroup;
        return this;
    }

    public OperHolder getOperHolder() {
        return operHolder;
    }

    public HomeUiData setOperHolder(OperHolder operHolder) {
        this.operHolder = operHolder;
        return this;
    }
}
