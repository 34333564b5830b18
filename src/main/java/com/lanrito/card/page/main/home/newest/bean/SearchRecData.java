/*
 * Carries one search recommendation: the word to search, the word to show, a recommendation type
 * and two ids. Fastjson maps the JSON keys search_word, show_word and query_rec_type onto their
 * differently named fields. A local trace id is kept beside them and is not tied to any JSON key
 * by annotation.
 */
package com.lanrito.card.page.main.home.newest.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SearchRecData implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "search_word")
    private String searchWord; //搜索词
    @JSONField(name = "show_word")
    private String showWord; //展示词
    /**
     * A primitive int, so a response without query_rec_type leaves it at 0.
     */
    @JSONField(name = "query_rec_type")
    private int queryRecType; //搜索词类型
    /**
     * stid and spid have no JSONField, so fastjson matches them by their own names.
     */
    private String stid;
    private String spid;
    /**
     * Initialised so the getter returns a non-null value before any trace id is set; the setter
     * can still store null.
     */
    private String localApiTraceId = "";

    public String getShowWord() {
        return showWord;
    }

    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public int getQueryRecType() {
        return queryRecType;
    }

    public void setQueryRecType(int queryRecType) {
        this.queryRecType = queryRecType;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public void setLocalApiTraceId(String localApiTraceId) {
        this.localApiTraceId = localApiTraceId;
    }
}
