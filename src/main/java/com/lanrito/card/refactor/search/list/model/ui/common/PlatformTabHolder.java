/*
 * Holds one PlatformTab value and exposes it through getPlatformTab, alongside the static patch
 * field shared by these model classes.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

public class PlatformTabHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PlatformTab platformTab;

    public PlatformTab getPlatformTab() {
        return platformTab;
    }
}
