/*
 * A search-history entry that keeps the query sent in requests apart from the text shown to the
 * user, plus a type code. Each setter returns the same object, so the static buildMe factories
 * build an item in one chained expression.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class HistoryItem implements IKeepSource {

    public static final int NORAL_INPUT = 1;
    public static final int TITLE_SEARCH = 2;
    /*原始查询词，用于请求*/
    @JSONField(name = "text")
    private String remoteQuery;

    /*展示词，用于展示*/
    private String displayQuery;

    /**
     * Defaults to NORAL_INPUT, so an item made without setType, or parsed from JSON that lacks
     * this field, counts as plain input.
     */
    private int type = NORAL_INPUT;


    public String getRemoteQuery() {
        return remoteQuery;
    }

    public HistoryItem setRemoteQuery(String remoteQuery) {
        this.remoteQuery = remoteQuery;
        return this;
    }

    public String getDisplayQuery() {
        return displayQuery;
    }

    public HistoryItem setDisplayQuery(String displayQuery) {
        this.displayQuery = displayQuery;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryItem setType(int type) {
        this.type = type;
        return this;
    }

    public static HistoryItem buildMe(String remoteQuery, String displayQuery, int type) {
        return new HistoryItem().setRemoteQuery(remoteQuery).setDisplayQuery(displayQuery).setType(type);
    }

    /**
     * Uses one string for both queries: buildMe("abc", TITLE_SEARCH) gives remoteQuery "abc",
     * displayQuery "abc" and type 2.
     */
    public static HistoryItem buildMe(String query, int type) {
        return buildMe(query, query, type);
    }

}
