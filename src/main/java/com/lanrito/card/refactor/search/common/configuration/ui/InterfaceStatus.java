/*
 * Request outcome states, each of which can carry a target tab. Since constants are singletons, a
 * tab set on one stays visible to every later reader.
 */
package com.lanrito.card.refactor.search.common.configuration.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 接口实时状态
 */
public enum InterfaceStatus {
    NONE_DATA, TIME_OUT, SUCCESS, LESS_RESULT, REDIRECT;

    public static ChangeQuickRedirect changeQuickRedirect;
    private PlatformTab targetTab;

    public PlatformTab getTargetTab() {
        return targetTab;
    }

    /**
     * Mutates the shared constant and returns it, so a status can be returned with its tab in one
     * expression.
     */
    public InterfaceStatus setTargetTab(PlatformTab targetTab) {
        this.targetTab = targetTab;
        return this;
    }
}
