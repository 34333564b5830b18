/*
 * Loads saved search history from the app settings as a list of HistoryItem. Any item whose
 * display query is empty is given its remote query, unless the settings report that correction as
 * already done. loadHistoryItems parses the stored JSON and then hands the list to
 * fillDisplayQuery before returning it.
 */
package com.lanrito.card.refactor.search.common.history;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录基础信息
 */
public class HistoryUtils {

    /**
     * Always returns a non-null list, because both a parse exception and a null parse result fall
     * back to a new empty ArrayList.
     */
    public static List<HistoryItem> loadHistoryItems() {
        String jsonSearchHistoryItems = StringUtils.nullToEmpty(CardApp.getAppSettings().getSearchHistoryJson());
        List<HistoryItem> historyItems = null;
        try {
            historyItems = JSON.parseArray(jsonSearchHistoryItems, HistoryItem.class);
        } catch (Exception e) {
        }
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        }

        /*缓存中displayQuery为空的，用remoteQuery做一次矫正。*/
        fillDisplayQuery(historyItems);
        return historyItems;
    }

    /**
     * Items are changed in place. An item gets the remote query only when its display query is
     * empty and its remote query is not, so an item with both queries empty stays as it is.
     */
    private static void fillDisplayQuery(List<HistoryItem> items) {
        if (CardApp.getAppSettings().isHistoryDisplayQueryCorrected()) {
            return;
        }
        for(HistoryItem item : items) {
            if (StringUtils.isEmpty(item.getDisplayQuery()) && !StringUtils.isEmpty(item.getRemoteQuery())) {
                item.setDisplayQuery(item.getRemoteQuery());
            }
        }
        CardApp.getAppSettings().isHistoryDisplayQueryCorrected();
    }
}
