/*
 * Search request parameters for the JD tab: the shared builder bound to PlatformTab.JD, plus a
 * MainSearchTaskResult that is exposed through a getter only.
 */
package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

/**
 * <p>描述： 京东搜索参数
 */
public class JdSearchBuilder extends SearchRequestBuilder<JdSearchBuilder> {
    private MainSearchTaskResult taskResult;

    public JdSearchBuilder() {
        super(PlatformTab.JD);
    }

    public MainSearchTaskResult getTaskResult() {
        return taskResult;
    }
}
