/*
 * One recommended search word. It carries the text to show, the text to search, a recommendation
 * type and stid from the server, plus two local fields filled on the client. The class implements
 * Serializable with a fixed serialVersionUID, so saved copies stay readable as long as field
 * changes remain compatible.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

/**
 * 搜索词
 */
public class SearchWord implements IKeepSource, Serializable {
    /**
     * Changing this value makes previously serialized SearchWord instances fail to deserialize.
     */
    private static final long serialVersionUID = -3456336617887762350L;

    /**
     * 搜索展示词，用于展示
     */
    @JSONField(name = "show_word")
    private String showWord;

    /**
     * 搜索词
     */
    @JSONField(name = "search_word")
    private String searchWord;
    /**
     * 搜索词类型
     */
    @JSONField(name = "query_rec_type")
    private int queryRecType;

    /**
     * Has no JSONField annotation, so fastjson binds it by the name stid.
     */
    private String stid;

    /**
     * Starts as the empty string rather than null. SearchCouponIndexHotWord.onSetApiTraceId
     * overwrites it with the response's trace id.
     */
    private String localApiTraceId = "";

    /**
     * Set only on the client. Java serialization of a SearchWord that holds a non-null value here
     * needs PingbackPage to be serializable too.
     */
    private PingbackPage localPingbackPage;

    public String getShowWord() {
        return showWord;
    }

    public SearchWord setShowWord(String showWord) {
        this.showWord = showWord;
        return this;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public SearchWord setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        return this;
    }

    public int getQueryRecType() {
        return queryRecType;
    }

    public SearchWord setQueryRecType(int queryRecType) {
        this.queryRecType = queryRecType;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public SearchWord setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public SearchWord setLocalApiTraceId(String localApiTraceId) {
        this.localApiTraceId = localApiTraceId;
        return this;
    }

    public PingbackPage getLocalPingbackPage() {
        return localPingbackPage;
    }

    public SearchWord setLocalPingbackPage(PingbackPage localPingbackPage) {
        this.localPingbackPage = localPingbackPage;
        return this;
    }
}
