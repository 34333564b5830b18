package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 搜索词纠错结果
 */
public class QueryCorrectResult implements IKeepSource {

    /**
     * 用户输入的搜索词
     */
    @JSONField(name = "query")
    private String query;

    /**
     * 纠错后的搜索词
     */
    @JSONField(name = "correct_query")
    private String correctQuery;

    /**
     * 纠错类型
     */
    @JSONField(name = "type")
    private int type;

    @JSONField(name = "stid")
    private String stid;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCorrectQuery() {
        return correctQuery;
    }

    public void setCorrectQuery(String correctQuery) {
        this.correctQuery = correctQuery;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }
}
