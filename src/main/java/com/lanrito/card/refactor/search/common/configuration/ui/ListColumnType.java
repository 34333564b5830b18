/*
 * Sets the number of list columns, one or two, with the count as the code. toString writes that
 * count as text.
 */
package com.lanrito.card.refactor.search.common.configuration.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 列表列数類型
 */
public enum ListColumnType {

    SINGLE_LINE(1),
    DOUBLE_LINE(2);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    ListColumnType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // When the Robust patch hook reports isSupported, its string is returned instead of the
        // count.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Gives "1" or "2" rather than the constant name.
        return String.valueOf(value);
    }
}
