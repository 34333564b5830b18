package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 搜索词智能纠错信息
 */
public class QueryCorrect implements IKeepSource {

    /**
     * 已按纠错词搜索（可点击原词再次搜索）
     */
    public static final int TYPE_CORRECTED = 1;

    /**
     * 仅提示可能想搜的纠错词
     */
    public static final int TYPE_SUGGEST = 2;

    /**
     * 纠错类型，见上方常量
     */
    private int type;

    /**
     * 用户输入的原词
     */
    private String query;

    /**
     * 纠错后的词
     */
    @JSONField(name = "correct_query")
    private String correctQuery;

    /**
     * 纠错词通道
     */
    private String stid;

    public int getType() {
        return type;
    }

    public QueryCorrect setType(int type) {
        this.type = type;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public QueryCorrect setQuery(String query) {
        this.query = query;
        return this;
    }

    public String getCorrectQuery() {
        return correctQuery;
    }

    public QueryCorrect setCorrectQuery(String correctQuery) {
        this.correctQuery = correctQuery;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public QueryCorrect setStid(String stid) {
        this.stid = stid;
        return this;
    }
}
