/*
 * Holds one suggestion row parsed by fastjson. word and desc keep their field names, and
 * searchTraceId is read from the search_trace_id key. The two fields marked serialize = false
 * carry local stat data and are left out when the item is written back to JSON. Their setters
 * return the item, so they can be chained.
 */
package com.lanrito.card.refactor.search.suggest.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class SearchSuggestItem implements IKeepSource {

    private String word;//值
    private String desc;//描述
    @JSONField(name = "search_trace_id")
    private String searchTraceId;

    /**
     * Left out of JSON output. It is filled locally through the chained setter.
     */
    @JSONField(serialize = false)
    private String statisticStid;


    /**
     * Also left out of JSON output. It is set through the chained setter like statisticStid.
     */
    @JSONField(serialize = false)
    private int localModelPos;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSearchTraceId() {
        return searchTraceId;
    }

    public void setSearchTraceId(String searchTraceId) {
        this.searchTraceId = searchTraceId;
    }

    public String getStatisticStid() {
        return statisticStid;
    }

    /**
     * Returns this so a caller can set both local fields in one expression.
     */
    public SearchSuggestItem setStatisticStid(String statisticStid) {
        this.statisticStid = statisticStid;
        return this;
    }

    public int getLocalModelPos() {
        return localModelPos;
    }

    public SearchSuggestItem setLocalModelPos(int localModelPos) {
        this.localModelPos = localModelPos;
        return this;
    }

}
