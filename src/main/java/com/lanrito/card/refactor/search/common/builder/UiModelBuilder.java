package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;

/**
 * Builder carrying a SearchWordInfo as its UI model beside the shared fields.
 */
public class UiModelBuilder extends BaseSearchBuilder<UiModelBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchWordInfo uiModel;

    public UiModelBuilder setUiModel(SearchWordInfo uiModel) {
        this.uiModel = uiModel;
        return this;
    }
}
