/*
 * Lists the kinds of title-search popup action, each holding the integer code that value()
 * returns. toString prints that code as a decimal string, unless the PatchProxy hook reports that
 * it handled the call.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum TitleSearchActionType {
    UNDEFINE(-2), EXPOSURE(-1), DETAIL(0), SEARCH_LIST(7), CLOSE(2), JUMP_H5(9), JUMP_BAICHUAN(10),
    BUY_MORE_REBATE(11);

    /**
     * These private codes repeat the constructor arguments above but are not linked to them, so a
     * change to one list does not carry over to the other.
     */
    private static final int SEARCH_TYPE_UNDEFINE = -2;
    private static final int SEARCH_TYPE_EXPOSURE = -1;
    private static final int SEARCH_TYPE_DETAIL = 0;
    private static final int SEARCH_TYPE_SEARCH_LIST = 7;
    private static final int SEARCH_TYPE_CLOSE = 2;
    private static final int SEARCH_TYPE_JUMP_H5 = 9;
    private static final int SEARCH_TYPE_JUMP_BAICHUAN = 10;
    private static final int SEARCH_TYPE_BUY_MORE_REBATE = 11;

    private final int value;

    public static ChangeQuickRedirect changeQuickRedirect;

    TitleSearchActionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // When the proxy result isSupported, its result is returned in place of the code.
        // Otherwise the code is printed, so SEARCH_LIST gives "7" and UNDEFINE gives "-2".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19244, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(value);
    }
}
