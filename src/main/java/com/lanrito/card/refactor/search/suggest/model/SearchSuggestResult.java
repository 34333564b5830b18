/*
 * Holds the suggest response as fastjson maps it. It has the row list, three strategy and style
 * strings, and stid; stid is bound explicitly to the key of the same name.
 */
package com.lanrito.card.refactor.search.suggest.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

public class SearchSuggestResult implements IKeepSource {

    /**
     * Null when the response carries no list key. Callers must check before iterating.
     */
    private List<SearchSuggestItem> list;
    private String sug_stra;
    private String style;
    private String search_stra;
    /**
     * The key matches the field name, so the annotation keeps the same mapping under any naming
     * setting.
     */
    @JSONField(name = "stid")
    private String stid;

    public List<SearchSuggestItem> getList() {
        return list;
    }

    public void setList(List<SearchSuggestItem> list) {
        this.list = list;
    }

    public String getSug_stra() {
        return sug_stra;
    }

    public void setSug_stra(String sug_stra) {
        this.sug_stra = sug_stra;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSearch_stra() {
        return search_stra;
    }

    public void setSearch_stra(String search_stra) {
        this.search_stra = search_stra;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

}
