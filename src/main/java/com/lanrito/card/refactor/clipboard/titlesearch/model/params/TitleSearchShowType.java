/*
 * Reduces TitleSearchPopupStyle values to the smaller set of show types, with UNDEFINE as the
 * catch-all for any style not matched.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchPopupStyle;

public enum TitleSearchShowType {
    UNDEFINE,
    /**
     * 获取到item id
     */
    ITEM_ID,
    /**
     * 获取到符合的建议词
     */
    TITLE,
    /**
     * 没搜到结果
     */
    NO_RESULT,
    /**
     * 返回的是活动链接
     */
    ACTIVITIES;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static TitleSearchShowType transport(TitleSearchPopupStyle inputEnum) {
        // A patch that handles this call supplies the mapped value in place of the switch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputEnum}, null, changeQuickRedirect, true, 19627,
                new Class[]{TitleSearchPopupStyle.class}, TitleSearchShowType.class);
        if (result.isSupported) {
            return (TitleSearchShowType) result.result;
        }
        // Switching on a null inputEnum throws NullPointerException, so callers must pass a value.
        switch (inputEnum) {
            case ITEM_ID:
                return ITEM_ID;
            // TITLE_ALL and TITLE_INCLUDE both become TITLE, and TITLE_NO_RESULT and INVALID_URL
            // both become NO_RESULT, so callers can't tell these pairs apart afterwards.
            case TITLE_ALL:
            case TITLE_INCLUDE:
                return TITLE;
            case ACTIVITY:
                return ACTIVITIES;
            case TITLE_NO_RESULT:
            case INVALID_URL:
                return NO_RESULT;
            // Any style not listed above, for example one with no case here, maps to UNDEFINE and
            // doesn't raise an error.
            default:
                return UNDEFINE;
        }
    }
}
