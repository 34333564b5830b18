/*
 * Maps a search builder to a module spid string for the PRICE_COMPARE tab, as chosen by
 * SpidRouter. getSpid guards against null, and getSpidByModel branches on the page's stat model.
 * Only "rec_list" and "list" reach getSpidByType, which picks a value by sort mode. Every other
 * path yields "0". Each method first returns the PatchProxy result whenever that reports the call
 * as supported.
 */
package com.lanrito.card.refactor.search.common.spid.rule;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.builder.BaseSearchBuilder;
import com.lanrito.card.refactor.search.common.builder.SortModeBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Des: 比价搜索页面pingback规则
 */
public class PriceCompareSpid {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取spid
     */
    public static String getSpid(BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 20354, new Class[]{BaseSearchBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null builder yields "0" before any getter is called.
        if (builder == null) {
            return "0";
        }
        return getSpidByModel(builder);
    }

    private static String getSpidByModel(BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 20355, new Class[]{BaseSearchBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PingbackPage pingbackPage = builder.getPingbackPage();
        // A missing page or an empty stat model returns "0" early. This keeps null out of the
        // switch below, since a switch on a null String throws NullPointerException.
        if (pingbackPage == null || StringUtils.isEmpty(pingbackPage.getStatCurModel())) {
            return "0";
        }
        // Models not listed here fall out of the switch to the final return, so they also give
        // "0".
        switch (pingbackPage.getStatCurModel()) {
            case "rec_word_List":
                return "0";
            case "searchbar_rec_word":
            case "his_tag":
                return "0";
            case "search_bar":
                return "0";
            case "suggest_word":
            case "rel_word":
            case "hot_tag":
                return "0";
            case "rec_list":
            case "list":
                return getSpidByType(builder);
            case "correct":
            case "btm_guide_float":
                return "0";
        }
        return "0";
    }

    private static String getSpidByType(BaseSearchBuilder builder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 20356, new Class[]{BaseSearchBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only SortModeBuilder carries a sort mode, so any other builder type takes the fallback.
        // Modes 1, 2 and 3 give "54623", while mode 4, any other mode such as 0, and the fallback
        // all give "54606".
        if (builder instanceof SortModeBuilder) {
            SortModeBuilder sortModeBuilder = (SortModeBuilder) builder;
            int sortMode = sortModeBuilder.getMode();
            if (sortMode == 1
                    || sortMode == 2
                    || sortMode == 3) {
                return "54623";
            } else if (sortMode == 4) {
                return "54606";
            }
        }
        return "54606";
    }
}
