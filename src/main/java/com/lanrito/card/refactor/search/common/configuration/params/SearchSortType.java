/*
 * Maps each sort option to an integer code. transport turns a code back into a constant, and
 * toString writes the code as text.
 */
package com.lanrito.card.refactor.search.common.configuration.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 页面上的排序类型
 */
public enum SearchSortType {

    /**
     * Constants are not declared in code order. Lookup compares value(), so reordering them does
     * not change transport results.
     */
    UNDEFINE(0),
    MIX(7),//综合
    SALES(1),//销量
    PRICE_ASC(2),//升序
    PRICE_DESC(10),//降序
    COUPON_RATIO(3),
    ONLY_COUPON(13);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    SearchSortType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static SearchSortType transport(int value) {
        // When the Robust patch hook reports isSupported, its result is returned and the lookup
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 20279, new Class[]{Integer.TYPE}, SearchSortType.class);
        if (result.isSupported) {
            return (SearchSortType) result.result;
        }
        SearchSortType[] sortTypes = values();
        for (SearchSortType sortType : sortTypes) {
            if (sortType.value() == value) {
                return sortType;
            }
        }
        // Unknown codes fall back to MIX, not UNDEFINE: transport(5) returns MIX, while
        // transport(0) returns UNDEFINE because its code matches.
        return MIX;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20280, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Yields the numeric code, such as "10" for PRICE_DESC, instead of the constant name.
        return String.valueOf(value);
    }
}
