/*
 * Lists the shopping platforms shown as tabs, each with an integer id, plus int constants holding
 * the same ids. transport overloads map an id back to a tab, and each tab can carry a display
 * name.
 */
package com.lanrito.card.refactor.search.common.configuration.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 作用 ： 显示平台枚举
 */
public enum PlatformTab {
    /**
     * No tab uses id 2, so transport(2) falls back to its default.
     */
    UNKNOWN(0), TB(1), JD(3), PDD(4), PRICE_COMPARE(5), KOALA(6),VIP_SHOP(7);


    /**
     * These int constants equal the matching enum ids and must be kept in step when ids change.
     */
    public static final int PLATFORM_TAB_UNKNOWN = 0; // 未知
    public static final int PLATFORM_TAB_TB = 1; // 淘宝
    public static final int PLATFORM_TAB_JD = 3; // 京东
    public static final int PLATFORM_TAB_PDD = 4; // 拼多多
    public static final int PLATFORM_TAB_PRICE_COMPARE = 5; // 比价
    public static final int PLATFORM_TAB_KOALA = 6;//考拉
    public static final int PLATFORM_TAB_VIP_SHOP = 7;//唯品会

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int id;
    /**
     * Not final: setName mutates the shared constant, so the latest name set is what every caller
     * sees.
     */
    private String name;

    PlatformTab(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PlatformTab setName(String name) {
        this.name = name;
        return this;
    }

    public static PlatformTab transport(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 20302, new Class[]{Integer.TYPE}, PlatformTab.class);
        if (result.isSupported) {
            return (PlatformTab) result.result;
        }
        // Id 0 maps to TB, not UNKNOWN, even though UNKNOWN's id is 0.
        if (id == 0){
            return TB;
        }
        PlatformTab[] searchSourceTypes = values();
        for (PlatformTab searchSourceType : searchSourceTypes) {
            if (searchSourceType.id() == id) {
                return searchSourceType;
            }
        }
        // Unmatched ids also give TB, so this overload never returns UNKNOWN or null.
        return TB;
    }

    public static PlatformTab transport(int id, PlatformTab defaultTab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, defaultTab}, null, changeQuickRedirect, true, 20303, new Class[]{Integer.TYPE, PlatformTab.class}, PlatformTab.class);
        if (result.isSupported) {
            return (PlatformTab) result.result;
        }
        // The caller's defaultTab takes the place of UNKNOWN for id 0, so transport(0, JD) returns
        // JD. If defaultTab is null, null is returned.
        if (id == 0){
            return defaultTab;
        }
        PlatformTab[] searchSourceTypes = values();
        for (PlatformTab searchSourceType : searchSourceTypes) {
            if (searchSourceType.id() == id) {
                return searchSourceType;
            }
        }
        // Unmatched ids, e.g. 2, also return defaultTab.
        return defaultTab;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20304, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Writes the id as text, e.g. "3" for JD.
        return String.valueOf(id);
    }

}
