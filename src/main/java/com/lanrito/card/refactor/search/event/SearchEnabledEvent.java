/*
 * Immutable event carrying whether the search box can be clicked, fixed once in the constructor.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 搜索框是否可点
 */
public class SearchEnabledEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean enabled;

    public SearchEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
