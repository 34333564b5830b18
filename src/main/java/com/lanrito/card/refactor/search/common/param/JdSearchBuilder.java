package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.page.search.main.result.bean.SearchTaskResult;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

/**
 * <p>描述： 京东搜索参数
 */
public class JdSearchBuilder extends SearchRequestBuilder<JdSearchBuilder> {
    /**
     * Has a getter but no setter, so it is null unless set by reflection or deserialization.
     */
    private SearchTaskResult taskResult;

    public JdSearchBuilder() {
        super(PlatformTab.JD);
    }

    public SearchTaskResult getTaskResult() {
        return taskResult;
    }
}
