/*
 * Runs a popup model through an ordered list of PopupFilter handlers to pick the container that
 * will be displayed. Handlers are registered with addHandler, which returns this chain so calls
 * can be strung together. resolveView then walks the handlers in insertion order and lets each
 * eligible one replace the container produced so far. Like the other methods here, both first let
 * the Robust PatchProxy take the call and return its result when isSupported is set.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.chain;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TitleSearchChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insertion order is evaluation order. Duplicates are kept, so a handler added twice runs
     * twice.
     */
    private List<PopupFilter> handlers = new ArrayList<>();

    public TitleSearchChain addHandler(PopupFilter handler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 19670, new Class[]{PopupFilter.class}, TitleSearchChain.class);
        if (result.isSupported) {
            return (TitleSearchChain) result.result;
        }
        // A null handler is dropped here, so resolveView never has to check for one.
        if (handler == null) {
            return this;
        }
        handlers.add(handler);
        return this;
    }

    public TitleSearchContainer resolveView(SearchPopupInfo model, TitleSearchContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, container}, this, changeQuickRedirect, false, 19671, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (result.isSupported) {
            return (TitleSearchContainer) result.result;
        }
        if (CollectionUtils.isEmpty((Collection) handlers)) {
            return container;
        }
        TitleSearchContainer newContainer;
        // A later eligible handler wins over an earlier one. With A eligible returning X, B not
        // eligible and C eligible returning null, the result is X, because a null result keeps the
        // previous container instead of clearing it.
        for (PopupFilter handler : handlers) {
            if (handler.isEligible(model)) {
                newContainer = handler.resolveResult(model, container);
                if (newContainer != null) {
                    container = newContainer;
                }
            }
        }
        return container;
    }
}
