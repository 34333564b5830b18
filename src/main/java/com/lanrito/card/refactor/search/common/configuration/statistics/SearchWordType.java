/*
 * Classifies search words by an integer code. transport maps a code back to its constant, and
 * toString writes the code as text.
 */
package com.lanrito.card.refactor.search.common.configuration.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索点词类型
 */
public enum SearchWordType {
    /**
     * No constant uses codes 1–10, 14 or 18, and the codes are not declared in order. Lookup
     * matches by value, so any of these codes maps to UNDEFINE.
     */
    UNDEFINE(0),
    WORD_NORMAL(11),
    WORD_OPER(12),
    WORD_H5(13), 
    WORD_RECOMMEND(15), 
    WORD_GUIDE_CONVERT(19),
    WORD_FORCE_CONVERT(20),
    WORD_OPTIMAL_REC(21),
    WORD_ACTIVITY(22),
    WORD_HOME_OPER_REC(16),
    WORD_HOME_FEED_REC(17);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    SearchWordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static SearchWordType transport(int value) {
        // When the Robust patch hook reports isSupported, its result replaces the scan below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 20287, new Class[]{Integer.TYPE}, SearchWordType.class);
        if (result.isSupported) {
            return (SearchWordType) result.result;
        }
        SearchWordType[] searchSourceTypes = values();
        for (SearchWordType searchSourceType : searchSourceTypes) {
            if (searchSourceType.value() == value) {
                return searchSourceType;
            }
        }
        // An unknown code such as 14 returns UNDEFINE rather than null, so callers need no null
        // check.
        return UNDEFINE;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20288, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the code as text, e.g. "21" for WORD_OPTIMAL_REC.
        return String.valueOf(value);
    }
}
