/*
 * Wraps the recommended word list from the hot-word endpoint. When onSetApiTraceId is called with
 * a trace id, the id is stored on this object and also copied onto every non-null SearchWord in
 * the list. Each word can then report which response it came from.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.List;

public class SearchCouponIndexHotWord implements IKeepSource, ApiTraceAware {

    @JSONField(name = "word_list")
    private List<SearchWord> searchWordList;

    public List<SearchWord> getSearchWordList() {
        return searchWordList;
    }

    public SearchCouponIndexHotWord setSearchWordList(List<SearchWord> searchWordList) {
        this.searchWordList = searchWordList;
        return this;
    }

    /**
     * serialize = false keeps this client-side id out of any JSON written from the object.
     */
    @JSONField(serialize = false)
    private String localTraceId;

    public String getLocalTraceId() {
        return localTraceId;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        this.localTraceId = apiTraceId;
        // Null entries are skipped, so only real words get the id and a sparse list does not
        // throw.
        for (int i = 0; i < CollectionUtils.size(searchWordList); i++) {
            if (searchWordList.get(i) != null) {
                searchWordList.get(i).setLocalApiTraceId(apiTraceId);
            }
        }
    }
}
