/*
 * Immutable event carrying the index of the currently selected tab. The int is stored unchecked at
 * construction.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 当前选中tab index事件
 */
public class SearchIndexEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int index;

    public SearchIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
