/*
 * Event for a platform tab selection. The tab given to the constructor is final, while selectedTab
 * stays null until setSelectedTab is called. That setter returns this, so it can be chained right
 * after the constructor.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

/**
 * Tab 选中
 */
public class PlatformTabEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final PlatformTab tab;
    private PlatformTab selectedTab;

    public PlatformTabEvent(PlatformTab tab) {
        this.tab = tab;
    }

    public PlatformTab getTab() {
        return tab;
    }

    public PlatformTab getSelectedTab()
    {
        return selectedTab;
    }

    public PlatformTabEvent setSelectedTab(PlatformTab tab)
    {
        this.selectedTab = tab;
        return this;
    }
}
