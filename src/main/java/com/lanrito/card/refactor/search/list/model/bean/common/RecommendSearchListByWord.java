/*
 * Carries the recommended search words returned for a query: a horizontal word row, a vertical
 * word list, an optimal tag card, and the list positions where the vertical list and the tag card
 * are to be inserted. Fastjson fills each field from the JSON key named on its annotation, and the
 * setters for the object fields return this so they can be chained. When onSetApiTraceId receives
 * a trace id, it pushes that id down to each module the response actually contained, so every
 * present module holds the same id as this response.
 */
package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

/**
 * 推荐搜索词模型
 *
 */
public class RecommendSearchListByWord implements IKeepSource, ApiTraceAware {

    /**
     * Robust hook slot that PatchProxy reads at the start of onSetApiTraceId.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 横向推荐词列表
     */
    @JSONField(name = "rec_word_list")
    private HorizontalRecWord horizontalRecData;

    /**
     * 竖向推荐词列表
     */
    @JSONField(name = "rec_word_list_add")
    private SearchListRecWord recListWords;

    /**
     * 搜索黄金优选卡片
     */
    @JSONField(name = "search_rim_tag_collect")
    private SearchListRecWord searchOptimalTagCollect;

    /**
     * 推荐搜索词插入位置
     */
    @JSONField(name = "rec_word_list_add_position")
    private int recWordListAddInsertPos;

    /**
     * 优选插入位置
     */
    @JSONField(name = "search_rim_tag_position")
    private int searchOptimalListInsertPos;

    private String localTraceId;

    /**
     * This is zero when the JSON omits rec_word_list_add_position, because an int field keeps its
     * default; the same holds for the optimal list position.
     */
    public int getRecWordListAddInsertPos() {
        return recWordListAddInsertPos;
    }

    public void setRecWordListAddInsertPos(int recWordListAddInsertPos) {
        this.recWordListAddInsertPos = recWordListAddInsertPos;
    }

    public int getSearchOptimalListInsertPos() {
        return searchOptimalListInsertPos;
    }

    public void setSearchOptimalListInsertPos(int searchOptimalListInsertPos) {
        this.searchOptimalListInsertPos = searchOptimalListInsertPos;
    }

    public HorizontalRecWord getHorizontalRecData() {
        return horizontalRecData;
    }

    public RecommendSearchListByWord setHorizontalRecData(HorizontalRecWord horizontalRecData) {
        this.horizontalRecData = horizontalRecData;
        return this;
    }

    public SearchListRecWord getRecListWords() {
        return recListWords;
    }

    public RecommendSearchListByWord setRecListWords(SearchListRecWord recListWords) {
        this.recListWords = recListWords;
        return this;
    }

    public SearchListRecWord getSearchOptimalTagCollect() {
        return searchOptimalTagCollect;
    }

    public RecommendSearchListByWord setSearchOptimalTagCollect(SearchListRecWord searchOptimalTagCollect) {
        this.searchOptimalTagCollect = searchOptimalTagCollect;
        return this;
    }

    @Override
    public void onSetApiTraceId(String localTraceId) {
        // If a Robust patch handles this call, the patch replaces the body and the method returns
        // here without touching any module.
        if (PatchProxy.proxy(new Object[]{localTraceId}, this, changeQuickRedirect, false, 20704, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // 各推荐模块在返回数据中可能缺省
        if (horizontalRecData != null) {
            // The horizontal module takes the id through setLocalApiTraceId, which is a different
            // method name from the one the two SearchListRecWord modules use.
            horizontalRecData.setLocalApiTraceId(localTraceId);
        }
        if (recListWords != null) {
            recListWords.setLocalTraceId(localTraceId);
        }
        if (searchOptimalTagCollect != null) {
            searchOptimalTagCollect.setLocalTraceId(localTraceId);
        }
        this.localTraceId = localTraceId;
    }
}
