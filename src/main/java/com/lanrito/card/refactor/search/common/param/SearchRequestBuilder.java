/*
 * Holds the mutable parameters of one platform's search request as a fluent builder that is reused
 * across repeated searches. These cover keyword, paging, sort, filters, statistics tags and server
 * strategy strings. Each subclass passes its own type as T, so most setters return the subclass
 * for chaining, and the platform tab is fixed at construction. resetDefaults clears the
 * per-keyword state between searches, and getFilterRequest lazily creates a filter so it never
 * returns null.
 */
package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.common.configuration.params.SearchBusiness;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import java.util.List;

/**
 * <p>描述： 搜索请求参数封装抽象类
 */
public abstract class SearchRequestBuilder<T extends SearchRequestBuilder> {
    private String sourceId;
    private String pageTag;
    /**
     * Set once by each subclass constructor and final, so a builder instance always targets one
     * platform tab.
     */
    protected final PlatformTab platformTab;
    private SearchWord searchWord;
    private StidParams stidParams;
    /**
     * Defaults for a fresh builder are main business, MIX sort and empty extra info; pageNum,
     * offset and searchMode start at 0 and needsRefresh starts at false.
     */
    private SearchBusiness business = SearchBusiness.MAIN;
    private boolean needsRefresh;
    private int pageNum;
    private List<HotWord> hotWords;

    private SearchSortType sortType = SearchSortType.MIX;
    // 搜索关键词类型
    private SearchWordType wordType = SearchWordType.UNDEFINE;
    // 搜索模块
    private SearchModule module = SearchModule.UNDEFINE;
    private String extraInfo = "";

    private String scene;
    private int offset;
    private FilterRequest filterRequest;

    public SearchRequestBuilder(PlatformTab platformTab) {
        this.platformTab = platformTab;
    }

    /**
     * Clears per-keyword state before a new search: it drops the word, turns needsRefresh (and
     * with it auto-correct) back on, restores MIX sort, empties scene and extra info, and installs
     * a new FilterRequest. Paging, business, word type, module and hot words keep their values.
     * The chain starts with setSearchWord, which returns the base type, so only base-class setters
     * can follow it.
     */
    public void resetDefaults() {
        this.setSearchWord(null)
                .setNeedsRefresh(true)
                .setSortType(SearchSortType.MIX)
                .setScene("")
                .setExtraInfo("")
                .setFilterRequest(new FilterRequest());
    }

    public PlatformTab getPlatformTab() {
        return platformTab;
    }

    public String getPageTag() {
        return pageTag;
    }

    /**
     * Setters cast this to T so a chain stays on the subclass type; for example, new
     * TbSearchBuilder().setPageTag(tag).setParamsReady(true) compiles. The cast is unchecked and
     * only holds when a subclass names itself as T.
     */
    public T setPageTag(String pageTag) {
        this.pageTag = pageTag;
        return (T) this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public StidParams getStidParams() {
        return stidParams;
    }

    public T setStidParams(StidParams stidParams) {
        this.stidParams = stidParams;
        return (T) this;
    }

    public SearchBusiness getBusiness() {
        return business;
    }

    public T setBusiness(SearchBusiness business) {
        this.business = business;
        return (T) this;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public T setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
        return (T) this;
    }

    public int getPageNum() {
        return pageNum;
    }

    public T setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return (T) this;
    }

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public T setHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
        return (T) this;
    }

    public SearchSortType getSortType() {
        return sortType;
    }

    public T setSortType(SearchSortType sortType) {
        this.sortType = sortType;
        return (T) this;
    }

    public SearchWordType getWordType() {
        return wordType;
    }

    public T setWordType(SearchWordType wordType) {
        this.wordType = wordType;
        return (T) this;
    }

    public SearchModule getModule() {
        return module;
    }

    public T setModule(SearchModule module) {
        this.module = module;
        return (T) this;
    }

    public SearchWord getSearchWord() {
        return searchWord;
    }

    /**
     * Unlike most setters this returns the base type, as do setOffset and setFilterRequest, so a
     * chain continued after it cannot reach subclass-only setters.
     */
    public SearchRequestBuilder<T> setSearchWord(SearchWord searchWord) {
        this.searchWord = searchWord;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public T setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return (T) this;
    }

    public String getScene() {
        return scene;
    }

    public T setScene(String scene) {
        this.scene = scene;
        return (T) this;
    }

    public int getOffset() {
        return offset;
    }

    public SearchRequestBuilder<T> setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public FilterRequest getFilterRequest() {
        // Created on first read, so this never returns null; after setFilterRequest(null) the next
        // call installs an empty FilterRequest.
        if (filterRequest == null) {
            filterRequest = new FilterRequest();
        }
        return filterRequest;
    }

    public SearchRequestBuilder<T> setFilterRequest(FilterRequest filterRequest) {
        this.filterRequest = filterRequest;
        return this;
    }

    /**
     * 透传给下一次搜索请求的数据（推荐词、会话等）
     */
    private String penetrateData;
    /**
     * 搜索策略，随列表结果下发，带入聚合详情页
     */
    private String searchStra;
    /**
     * 热词的查询推荐策略
     */
    private String queryrecStra;
    /**
     * 联想词策略
     */
    private String sugStra;
    /**
     * 纠错前用户输入的原词
     */
    private String originalQuery;
    /**
     * 搜索场景（4 为比价/多平台场景）
     */
    private int searchMode;

    /**
     * The strategy and pass-through strings start as null and resetDefaults does not clear them,
     * so they carry into later requests until overwritten.
     */
    public String getPenetrateData() {
        return penetrateData;
    }

    public T setPenetrateData(String penetrateData) {
        this.penetrateData = penetrateData;
        return (T) this;
    }

    public String getSearchStra() {
        return searchStra;
    }

    public T setSearchStra(String searchStra) {
        this.searchStra = searchStra;
        return (T) this;
    }

    public String getQueryrecStra() {
        return queryrecStra;
    }

    public T setQueryrecStra(String queryrecStra) {
        this.queryrecStra = queryrecStra;
        return (T) this;
    }

    public String getSugStra() {
        return sugStra;
    }

    public T setSugStra(String sugStra) {
        this.sugStra = sugStra;
        return (T) this;
    }

    public String getOriginalQuery() {
        return originalQuery;
    }

    public T setOriginalQuery(String originalQuery) {
        this.originalQuery = originalQuery;
        return (T) this;
    }

    /** Whether the server may correct the word: the with_correct that the requests send from needsRefresh. */
    public boolean isAutoCorrect() {
        return isNeedsRefresh();
    }

    /**
     * Writes needsRefresh itself, so setAutoCorrect(false) also clears the refresh flag, and
     * setNeedsRefresh(true) or resetDefaults turns correction back on.
     */
    public T setAutoCorrect(boolean autoCorrect) {
        return setNeedsRefresh(autoCorrect);
    }

    public int getSearchMode() {
        return searchMode;
    }

    public T setSearchMode(int searchMode) {
        this.searchMode = searchMode;
        return (T) this;
    }
}
