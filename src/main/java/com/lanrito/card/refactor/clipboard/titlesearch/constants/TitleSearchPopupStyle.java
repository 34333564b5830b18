/*
 * Maps integer popup-style codes from the server onto enum constants. transport turns a received
 * code into a style, and value() gives the code back. toString prints the code as a decimal string
 * unless the PatchProxy hook handled the call. The mapping rests on the SERVER_ constants, which
 * match the constructor arguments one for one.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum TitleSearchPopupStyle {
    NONE(0), ITEM_ID(1), TITLE_ALL(2), TITLE_INCLUDE(3),
    TITLE_NO_RESULT(4), INVALID_URL(5), ACTIVITY(6);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * transport switches on these constants rather than on each constant's value field, so a code
     * changed here must also change in the matching constructor argument.
     */
    private static final int SERVER_NONE = 0;
    private static final int SERVER_ITEM_ID = 1;
    private static final int SERVER_TITLE_ALL = 2;
    private static final int SERVER_TITLE_INCLUDE = 3;
    private static final int SERVER_TITLE_NO_RESULT = 4;
    private static final int SERVER_INVALID_URL = 5;
    private static final int SERVER_ACTIVITY = 6;

    private final int value;

    TitleSearchPopupStyle(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // Returns the proxy's result when isSupported; otherwise ACTIVITY prints as "6".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19247, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(value);
    }

    /**
     * Every code without its own case falls through to NONE, as does 0 itself, so the result is
     * never null. For example, transport(5) gives INVALID_URL, while transport(7) or transport(-1)
     * gives NONE.
     */
    public static TitleSearchPopupStyle transport(int value) {
        switch (value) {
            case SERVER_ITEM_ID:
                return ITEM_ID;
            case SERVER_TITLE_ALL:
                return TITLE_ALL;
            case SERVER_TITLE_INCLUDE:
                return TITLE_INCLUDE;
            case SERVER_TITLE_NO_RESULT:
                return TITLE_NO_RESULT;
            case SERVER_INVALID_URL:
                return INVALID_URL;
            case SERVER_ACTIVITY:
                return ACTIVITY;
            case SERVER_NONE:
            default:
                return NONE;
        }
    }
}
