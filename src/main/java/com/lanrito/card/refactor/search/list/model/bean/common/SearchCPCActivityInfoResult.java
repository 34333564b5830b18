package com.lanrito.card.refactor.search.list.model.bean.common;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.refactor.search.core.SearchCoupon;

/**
 * 搜索列表中的活动商品信息；type 为 "1" 时 extend 为活动商品
 */
public class SearchCPCActivityInfoResult implements IKeepSource {

    private String type;

    private SearchCoupon extend;

    public String getType() {
        return type;
    }

    public SearchCPCActivityInfoResult setType(String type) {
        this.type = type;
        return this;
    }

    public SearchCoupon getExtend() {
        return extend;
    }

    public SearchCPCActivityInfoResult setExtend(SearchCoupon extend) {
        this.extend = extend;
        return this;
    }
}
