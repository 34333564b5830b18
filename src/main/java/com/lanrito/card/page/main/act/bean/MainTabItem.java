/*
 * Combines one MainTabConfig with local tab state: badge count, position, state and local icon
 * resources. Each string getter reads through the config and returns an empty string while no
 * config is set. Once a config is set, whatever it returns passes through, null included.
 */
package com.lanrito.card.page.main.act.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;

public class MainTabItem {


    public static ChangeQuickRedirect changeQuickRedirect;
    private int badgeCount;
    /**
     * Null until setConfig is called; every string getter checks it first.
     */
    private MainTabConfig config;
    private int tabPosition;
    private int tabState;
    // Local icons (selectors) of the tab, used when the config gives no icon urls
    private int normalIconRes;
    private int selectedIconRes;

    public void setConfig(MainTabConfig config) {
        // Stores the reference itself, so later edits to that config object show through the
        // getters.
        this.config = config;
    }

    public String getTitle() {
        // When a Robust patch claims the call, its result replaces the body; the same check heads
        // each string getter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11283, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getTitle();
    }

    public String getIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getIcon();
    }

    public String getIconGray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11285, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getIconGray();
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11286, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getUrl();
    }

    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11287, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getName();
    }

    public String getSelectedBg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11288, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getSelectedBg();
    }

    public String getSelectedIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11289, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getSelectedIcon();
    }

    public String getSelectedRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11290, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return config == null ? "" : config.getSelectedRefresh();
    }

    public int getTabState() {
        // Returned exactly as stored; nothing here limits its range.
        return tabState;
    }

    public void setTabState(int state) {
        this.tabState = state;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public MainTabConfig getConfig() {
        return config;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * A resource id where 0 means none, which getIconResId relies on.
     */
    public void setNormalIcon(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    /**
     * Unlike getSelectedIcon, which returns the config's string, this stores a local resource id
     * that is read back only through getIconResId.
     */
    public void setSelectedIcon(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    /**
     * The local icon of the tab (0 when it has none); a selector that shows the selected state
     * itself.
     */
    public int getIconResId() {
        // The normal icon wins when it is nonzero: normal 0 with selected 5 gives 5, normal 3 with
        // selected 5 gives 3, and both 0 gives 0.
        return normalIconRes != 0 ? normalIconRes : selectedIconRes;
    }
}
