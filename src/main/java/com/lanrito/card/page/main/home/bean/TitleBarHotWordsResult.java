/*
 * Response model for the search bar's hot-word data. fastjson fills four HotWord lists from their
 * annotated keys, and onSetApiTraceId passes the received trace id to OperTimelineHelper for each
 * of them. Unlike the Oper-based results, the helper here is given HotWord lists.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.List;

/**
 * 头部的搜索热词数据
 */
public class TitleBarHotWordsResult implements IKeepSource, ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Each of the four lists maps to the server key in its annotation. A key missing from the
     * response leaves that list null, so readers of the getters should allow for null.
     */
    @JSONField(name = "zhekou_index_search_ad")
    private List<HotWord> searchAdList;

    @JSONField(name = "zhekou_index_search_word")
    private List<HotWord> searchWordList;

    @JSONField(name = "nj_index_search_word")
    private List<HotWord> hotWords;

    @JSONField(name = "nj_home_searchbar_right_opr")
    private List<HotWord> searchRightoper;


    public List<HotWord> getSearchAdList() {
        return searchAdList;
    }

    public void setSearchAdList(List<HotWord> searchAdList) {
        this.searchAdList = searchAdList;
    }

    public List<HotWord> getSearchWordList() {
        return searchWordList;
    }

    public void setSearchWordList(List<HotWord> searchWordList) {
        this.searchWordList = searchWordList;
    }

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
    }

    public List<HotWord> getSearchRightoper() {
        return searchRightoper;
    }

    public void setSearchRightoper(List<HotWord> searchRightoper) {
        this.searchRightoper = searchRightoper;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // If Robust has a patch for this method, PatchProxy runs it instead and the lists below
        // are not stamped by this code.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11398, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All four lists get the same id, and the order of these calls does not follow the field
        // order. Any HotWord list added to this class must also be passed here to carry the trace
        // id.
        OperTimelineHelper.setLocalApiTraceIds(searchWordList, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(searchAdList, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(hotWords, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(searchRightoper, apiTraceId);

    }
}
