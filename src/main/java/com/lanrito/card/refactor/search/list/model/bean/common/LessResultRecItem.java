package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 搜索结果较少时推荐的搜索词
 */
public class LessResultRecItem implements IKeepSource {

    /**
     * 推荐词
     */
    private String word;

    /**
     * 本地记录的接口traceId，用于埋点
     */
    @JSONField(serialize = false)
    private String localTraceId;

    public String getWord() {
        return word;
    }

    public LessResultRecItem setWord(String word) {
        this.word = word;
        return this;
    }

    public String getLocalTraceId() {
        return localTraceId;
    }

    public LessResultRecItem setLocalTraceId(String localTraceId) {
        this.localTraceId = localTraceId;
        return this;
    }
}
