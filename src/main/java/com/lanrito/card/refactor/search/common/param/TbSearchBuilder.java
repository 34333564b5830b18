/*
 * Search request parameters for the TB tab, adding a paramsReady flag and a MainSearchTaskResult
 * to the shared builder. Both setters return TbSearchBuilder directly for chaining. The base
 * resetDefaults touches neither field, so both survive a keyword change.
 */
package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTaskResult;

/**
 * <p>描述： Tb搜索请求参数封装
 */
public class TbSearchBuilder extends SearchRequestBuilder<TbSearchBuilder> {
    private boolean paramsReady;
    private MainSearchTaskResult mainTaskResult;

    public TbSearchBuilder() {
        super(PlatformTab.TB);
    }

    public boolean isParamsReady() {
        return paramsReady;
    }

    public TbSearchBuilder setParamsReady(boolean paramsReady) {
        this.paramsReady = paramsReady;
        return this;
    }

    public MainSearchTaskResult getMainTaskResult() {
        return mainTaskResult;

    }

    public TbSearchBuilder setMainTaskResult(MainSearchTaskResult mainTaskResult) {
        this.mainTaskResult = mainTaskResult;
        return this;
    }

}
