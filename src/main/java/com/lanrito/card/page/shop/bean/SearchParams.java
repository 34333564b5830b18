/*
 * Carries the parameters of one search, such as keyword, word, sort and module types, position,
 * tab, query types and filters, as a serializable bean whose setters return this so calls can be
 * chained. The three enum-typed fields are normalized so that null becomes UNDEFINE, both when
 * they are set and when they are read. paramsToExtendMap turns a subset of these values into a
 * key-value map for traffic tracking. Several methods first consult PatchProxy, and a supported
 * patch result replaces the method body.
 */
package com.lanrito.card.page.shop.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchParams implements Serializable {

    /**
     * Static hook handed to every PatchProxy.proxy call in this class; whenever the returned
     * result reports isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized instances stay compatible; changing it makes previously serialized
     * data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4272532829800470508L;

    private String keyword;
    /**
     * The enum fields start at UNDEFINE, not null, and the setters filter out null, so they
     * normally hold a value that paramsToExtendMap can record as is.
     */
    private SearchWordType searchWordType = SearchWordType.UNDEFINE;
    private SearchSortType searchSortType = SearchSortType.UNDEFINE;
    private SearchModule searchModule = SearchModule.UNDEFINE;
    private FilterWords filter_word;
    /**
     * Defaults to 0 when never set, and is always written to the tracking map.
     */
    private int pos;

    private String origin_search_word;
    private String tab_desc;
    private int tab_type;
    /**
     * Zero means unset, because paramsToExtendMap leaves the query_rec_type key out when this is
     * 0.
     */
    private int queryRecType;
    private int queryType;
    private int goodsActivityType;
    private FilterRequest filterRequest;

    public String getKeyword() {
        return keyword;
    }

    public SearchParams setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchWordType getSearchWordType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16168, new Class[0], SearchWordType.class);
        if (result.isSupported) {
            return (SearchWordType) result.result;
        }
        // The value is filtered again on read, so even a null that reaches the field without going
        // through the setter is returned as UNDEFINE.
        return filterSearchWordType(searchWordType);
    }

    public SearchParams setSearchWordType(SearchWordType searchWordType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchWordType}, this, changeQuickRedirect, false, 16169, new Class[]{SearchWordType.class}, SearchParams.class);
        if (result.isSupported) {
            return (SearchParams) result.result;
        }
        // Passing null stores UNDEFINE; for example, setSearchWordType(null) followed by
        // getSearchWordType() yields UNDEFINE.
        this.searchWordType = filterSearchWordType(searchWordType);
        return this;
    }

    private SearchWordType filterSearchWordType(SearchWordType searchWordType) {
        return searchWordType == null ? SearchWordType.UNDEFINE : searchWordType;
    }

    public SearchModule getSearchModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16170, new Class[0], SearchModule.class);
        if (result.isSupported) {
            return (SearchModule) result.result;
        }
        return filterSearchModule(searchModule);
    }

    public SearchParams setSearchModule(SearchModule searchModule) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchModule}, this, changeQuickRedirect, false, 16171, new Class[]{SearchModule.class}, SearchParams.class);
        if (result.isSupported) {
            return (SearchParams) result.result;
        }
        // Null is replaced by UNDEFINE here, just as in the other enum setters.
        this.searchModule = filterSearchModule(searchModule);
        return this;
    }

    private SearchModule filterSearchModule(SearchModule searchModule) {
        return searchModule == null ? SearchModule.UNDEFINE : searchModule;
    }

    public SearchSortType getSearchSortType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16172, new Class[0], SearchSortType.class);
        if (result.isSupported) {
            return (SearchSortType) result.result;
        }
        return filterSearchSortType(searchSortType);
    }

    public SearchParams setSearchSortType(SearchSortType searchSortType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchSortType}, this, changeQuickRedirect, false, 16173, new Class[]{SearchSortType.class}, SearchParams.class);
        if (result.isSupported) {
            return (SearchParams) result.result;
        }
        // Normalized in the same way, so setSearchSortType(null) leaves the field at UNDEFINE.
        this.searchSortType = filterSearchSortType(searchSortType);
        return this;
    }

    private SearchSortType filterSearchSortType(SearchSortType searchSortType) {
        return searchSortType == null ? SearchSortType.UNDEFINE : searchSortType;
    }

    public int getPos() {
        return pos;
    }

    public SearchParams setPos(int pos) {
        this.pos = pos;
        return this;
    }

    public FilterWords getFilter_word() {
        return filter_word;
    }

    public SearchParams setFilter_word(FilterWords filter_word) {
        this.filter_word = filter_word;
        return this;
    }

    public String getOrigin_search_word() {
        return origin_search_word;
    }

    public SearchParams setOrigin_search_word(String origin_search_word) {
        this.origin_search_word = origin_search_word;
        return this;
    }

    public int getTab_type() {
        return tab_type;
    }

    public SearchParams setTab_type(int tab_type) {
        this.tab_type = tab_type;
        return this;
    }

    public String getTab_desc() {
        return tab_desc;
    }

    public SearchParams setTab_desc(String tab_desc) {
        this.tab_desc = tab_desc;
        return this;
    }

    public int getQueryRecType() {
        return queryRecType;
    }

    public SearchParams setQueryRecType(int queryRecType) {
        this.queryRecType = queryRecType;
        return this;
    }

    public FilterRequest getFilterRequest() {
        return filterRequest;
    }

    public SearchParams setFilterRequest(FilterRequest filterRequest) {
        this.filterRequest = filterRequest;
        return this;
    }

    public int getGoodsActivityType() {
        return goodsActivityType;
    }

    public int getQueryType() {
        return queryType;
    }

    public SearchParams setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    public SearchParams setGoodsActivityType(int goodsActivityType) {
        this.goodsActivityType = goodsActivityType;
        return this;
    }

    /**
     * 获取 流量 埋点 params
     */
    public Map<String, Object> paramsToExtendMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16174, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }

        // A new map is built on each call, so callers may modify it without affecting this object;
        // a null keyword is stored as a null value, which HashMap allows.
        Map<String, Object> extendMap = new HashMap();
        extendMap.put("search_word", getKeyword());
        extendMap.put("pos", getPos());
        // Values are read through the getters rather than the fields, so any patched getter and
        // the null-to-UNDEFINE filtering apply; the enum constants are stored as objects, not
        // strings.
        extendMap.put("sort_type", getSearchSortType());
        extendMap.put("word_type", getSearchWordType());
        extendMap.put("search_module", getSearchModule());
        // query_type is always present, even when it is 0, unlike query_rec_type below.
        extendMap.put("query_type", getQueryType());
        // For example, queryRecType 0 leaves the key absent, while a value of 3 adds
        // query_rec_type mapped to 3.
        if (getQueryRecType() != 0) {
            extendMap.put("query_rec_type", getQueryRecType());
        }
        return extendMap;
    }
}
