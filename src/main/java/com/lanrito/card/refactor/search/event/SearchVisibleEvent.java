/*
 * Immutable event carrying whether the search box should be visible, set once in the constructor.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 搜索框可见性
 */
public class SearchVisibleEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean visible;

    public SearchVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
