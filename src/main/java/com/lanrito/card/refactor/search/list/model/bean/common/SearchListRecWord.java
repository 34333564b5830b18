/*
 * Holds a list of recommended search words with their channel id stid. It also holds three values
 * set on the client: the SearchModule and SearchWordType computed for click tracking, and the
 * trace id of the response. These local fields carry serialize = false, so fastjson leaves them
 * out when writing JSON, and their setters return this for chaining. hasMore reports whether there
 * are more than four words.
 */
package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;

import java.util.List;

/**
 * 搜索列表推荐词
 *
 */
public class SearchListRecWord implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 推荐词集合
     */
    private List<String> list;

    /**
     * list and stid carry no JSONField annotation, so fastjson binds them by property name, using
     * the keys list and stid.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * 推荐词通道
     */
    private String stid;

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    /**
     * 本地算出的searchModule 用于计算关联的点击埋点
     */
    @JSONField(serialize = false)
    private SearchModule localSearchModule;

    public SearchModule getLocalSearchModule() {
        return localSearchModule;
    }

    public SearchListRecWord setLocalSearchModule(SearchModule localSearchModule) {
        this.localSearchModule = localSearchModule;
        return this;
    }

    /**
     * 本地算出的searchWordType 用于计算关联的点击埋点
     */
    @JSONField(serialize = false)
    private SearchWordType localSearchWordType;

    public SearchWordType getLocalSearchWordType() {
        return localSearchWordType;
    }

    public SearchListRecWord setLocalSearchWordType(SearchWordType localSearchWordType) {
        this.localSearchWordType = localSearchWordType;
        return this;
    }

    @JSONField(serialize = false)
    private String localTraceId;

    public String getLocalTraceId() {
        return localTraceId;
    }

    /**
     * RecommendSearchListByWord.onSetApiTraceId calls this for both its vertical word list and its
     * optimal tag card.
     */
    public SearchListRecWord setLocalTraceId(String localTraceId) {
        this.localTraceId = localTraceId;
        return this;
    }

    /**
     * 推荐词数量是否超过4个
     */
    public boolean hasMore() {
        // If a Robust patch handles the call, the patch supplies the answer instead of the body
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The test is strictly greater than four: five words give true, and exactly four give
        // false.
        return CollectionUtils.size(list) > 4;
    }
}
