/*
 * Carries the Pinduoduo platform operation slots that fastjson parses from a search response. The
 * class only gets and sets that list.
 */
package com.lanrito.card.refactor.search.list.model.bean.pdd;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.core.SearchOper;

import java.io.Serializable;
import java.util.List;

/**
 * 拼多多平台运营位实体
 */

public class PDDPlatformOperation implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 2233801321315445417L;

    /**
     * fastjson reads this list from the named JSON key; if the key is absent the field stays null,
     * so readers must check before iterating.
     */
    @JSONField(name = "nj_search_pdd_topbanner")
    private List<SearchOper> pddPlatformOperations;

    public List<SearchOper> getPddPlatformOperations() {
        return pddPlatformOperations;
    }

    public void setPddPlatformOperations(List<SearchOper> pddPlatformOperations) {
        this.pddPlatformOperations = pddPlatformOperations;
    }
}
