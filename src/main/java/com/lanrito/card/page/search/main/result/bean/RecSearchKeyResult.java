/*
 * Carries a suggestion-search response parsed from JSON: operation slot lists, a page index,
 * strategy strings for exposure reporting, and several SearchRecWord groups with the positions
 * where they are inserted. As an ApiTraceAware, it also receives a trace id in onSetApiTraceId.
 * That method stores the id and hands it, together with the current timeline_element list, to
 * OperTimelineHelper. timeline_element should therefore hold its parsed list before the trace id
 * is set, because a list set afterwards is not passed to the helper from here.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 联想搜索 返回结构
 *
 */
public class RecSearchKeyResult implements IKeepSource, ApiTraceAware {
    /**
     * Robust hook; when it holds a patch for a method, the patch runs instead of the method's own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 教育类运营位
     */
    private List<Oper> ad_element;
    /**
     * 信息流运营位
     */
    private List<Oper> timeline_element;
    /**
     * 当前页索引
     */
    private String more_search_index = "";

    /**
     * 返回标记推荐词列表，用于上报打开结果页曝光关键词
     */
    private String search_stra;
    /**
     * 返回标记推荐词列表，用于上报打开结果页曝光关键词，内容：推荐词
     */
    private String search_stra_add;

    /**
     * 搜索结果页信息流广告
     */
    private List<Oper> searchpage_timeline_ad;

    /**
     * 搜索结果联想列表 - 只包含品牌词
     */
    @JSONField(name = "rec_brand_list")
    private SearchRecWord recBrandWordList;
    /**
     * 搜索结果联想列表 - 只包含品牌词 - 插入的位置
     */
    @JSONField(name = "rec_brand_list_position")
    private int recBrandWordListInsertPos;

    /**
     * 搜索结果联想列表 - 不包含品牌词
     */
    @JSONField(name = "rec_word_list_add")
    private SearchRecWord recListWords;
    /**
     * 搜索结果联想列表 - 不包含品牌词 - 插入的位置
     */
    @JSONField(name = "rec_word_list_add_position")
    private int recWordListAddInsertPos;

    /**
     * 搜索结果联想词
     */
    @JSONField(name = "rec_word_list")
    private SearchRecWord recWords;


    /**
     * 右上角tag标记 - 数据
     */
    @JSONField(name = "search_rim_tag_collect")
    private SearchRecWord searchOptimalTagCollect;
    /**
     * 右上角tag标记 - 显示在界面上的位置
     */
    @JSONField(name = "search_rim_tag_position")
    private int searchOptimalListInsertPos;


    public List<Oper> getAd_element() {
        return ad_element;
    }

    public void setAd_element(List<Oper> ad_element) {
        this.ad_element = ad_element;
    }

    public List<Oper> getTimeline_element() {
        return timeline_element;
    }

    public void setTimeline_element(List<Oper> timeline_element) {
        this.timeline_element = timeline_element;
    }

    public String getMore_search_index() {
        return more_search_index;
    }

    /**
     * A null argument is stored as an empty string via StringUtils.nullToEmpty. Together with the
     * "" initialiser, this keeps the field non-null whenever it is set through this method.
     */
    public void setMore_search_index(String more_search_index) {
        if (PatchProxy.isSupport(new Object[]{more_search_index}, this, changeQuickRedirect, false, 15764, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{more_search_index}, this, changeQuickRedirect, false, 15764, new Class[]{String.class}, Void.TYPE);
        } else {
            this.more_search_index = StringUtils.nullToEmpty(more_search_index);
        }
    }

    public String getSearch_stra() {
        return search_stra;
    }

    public void setSearch_stra(String search_stra) {
        this.search_stra = search_stra;
    }

    public String getSearch_stra_add() {
        return search_stra_add;
    }

    public void setSearch_stra_add(String search_stra_add) {
        this.search_stra_add = search_stra_add;
    }

    public List<Oper> getSearchpage_timeline_ad() {
        return searchpage_timeline_ad;
    }

    public void setSearchpage_timeline_ad(List<Oper> searchpage_timeline_ad) {
        this.searchpage_timeline_ad = searchpage_timeline_ad;
    }

    public SearchRecWord getRecBrandWordList() {
        return recBrandWordList;
    }

    public void setRecBrandWordList(SearchRecWord recBrandWordList) {
        this.recBrandWordList = recBrandWordList;
    }

    /**
     * Insert positions are plain ints that default to 0 when their key is missing. Nothing in this
     * class checks them against the size of any list.
     */
    public int getRecWordListAddInsertPos() {
        return recWordListAddInsertPos;
    }

    public void setRecWordListAddInsertPos(int recWordListAddInsertPos) {
        this.recWordListAddInsertPos = recWordListAddInsertPos;
    }

    public int getRecBrandWordListInsertPos() {
        return recBrandWordListInsertPos;
    }

    public void setRecBrandWordListInsertPos(int recBrandWordListInsertPos) {
        this.recBrandWordListInsertPos = recBrandWordListInsertPos;
    }

    /**
     * Trace id received in onSetApiTraceId and returned by getApiLocalTraceId; it is null until
     * that call.
     */
    private String localTraceId;

    /**
     * Hands the trace id to OperTimelineHelper along with timeline_element, then keeps it in
     * localTraceId. ad_element and searchpage_timeline_ad are not passed to the helper.
     */
    @Override
    public void onSetApiTraceId(String localTraceId) {
        if (PatchProxy.isSupport(new Object[]{localTraceId}, this, changeQuickRedirect, false, 15765, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localTraceId}, this, changeQuickRedirect, false, 15765, new Class[]{String.class}, Void.TYPE);
        } else {
            // Acts on the list held at this moment, so slots assigned later through
            // setTimeline_element are not handed to the helper by this call.
            OperTimelineHelper.setLocalApiTraceIds(timeline_element, localTraceId);
            this.localTraceId = localTraceId;
        }
    }

    public String getApiLocalTraceId() {
        return localTraceId;
    }

    /**
     * Bound to the JSON key "search_rim_tag_collect", whose name differs from the Java field, so
     * trace server data by the key.
     */
    public SearchRecWord getSearchOptimalTagCollect() {
        return searchOptimalTagCollect;
    }

    public void setSearchOptimalTagCollect(SearchRecWord searchOptimalTagCollect) {
        this.searchOptimalTagCollect = searchOptimalTagCollect;
    }

    public int getSearchOptimalListInsertPos() {
        return searchOptimalListInsertPos;
    }

    public void setSearchOptimalListInsertPos(int searchOptimalListInsertPos) {
        this.searchOptimalListInsertPos = searchOptimalListInsertPos;
    }

    /**
     * recWords binds "rec_word_list" and recListWords binds "rec_word_list_add". The names are
     * close, so check which one a caller needs.
     */
    public SearchRecWord getRecWords() {
        return recWords;
    }

    public void setRecWords(SearchRecWord recWords) {
        this.recWords = recWords;
    }

    public SearchRecWord getRecListWords() {
        return recListWords;
    }

    public void setRecListWords(SearchRecWord recListWords) {
        this.recListWords = recListWords;
    }
}
