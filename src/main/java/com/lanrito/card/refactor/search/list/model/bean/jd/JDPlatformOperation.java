/*
 * Carries the JD platform operation slots parsed by fastjson from a search response. There is no
 * logic beyond getting and setting the list.
 */
package com.lanrito.card.refactor.search.list.model.bean.jd;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.core.SearchOper;

import java.io.Serializable;
import java.util.List;

/**
 * 京东平台运营位实体
 */

public class JDPlatformOperation implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -7303368295678770687L;

    /**
     * Bound to the named JSON key rather than the field name; if the key is missing from the
     * response, the list stays null.
     */
    @JSONField(name = "nj_search_jd_topbanner")
    private List<SearchOper> jdPlatformOperations;

    public List<SearchOper> getJdPlatformOperations() {
        return jdPlatformOperations;
    }

    public void setJdPlatformOperations(List<SearchOper> jdPlatformOperations) {
        this.jdPlatformOperations = jdPlatformOperations;
    }
}
