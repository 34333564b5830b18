/*
 * Names the module a search word came from, each with an integer code. toString writes the code as
 * text, and transport maps a code back to its constant.
 */
package com.lanrito.card.refactor.search.common.configuration.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 作用 ： 定义字段title栏目对应类型
 */
public enum SearchModule {
    /**
     * Codes are neither in declaration order nor contiguous; 9, 11 and 14 belong to no constant.
     * Any new code must stay unique, since transport returns the first match.
     */
    UNDEFINE(0),
    SEARCH_MODULE_SEARCH_BAR(1),//搜索框
    SEARCH_MODULE_HOT(2),//热门
    SEARCH_MODULE_HISTORY(3),//历史搜索
    SEARCH_MODULE_RELATION(4),//手动联想模块
    SEARCH_MODULE_AUTO_RELATION(5),//自动联想模块
    SEARCH_MODULE_LIST_NORMAL_RELATION_REC_CARD_WORD(6),//list页面-普通情况下大家都在搜
    SEARCH_MODULE_LIST_EMPTY(7),//重定向页面
    SEARCH_MODULE_LIST_RELATION_REC(10),//搜索列表页收录推荐卡点词
    SEARCH_MODULE_LIST_SPECIAL_SELECT_REC_CARD_WORD(15),//精选推荐
    SEARCH_MODULE_REC_WORD(16),//特殊的搜索框推荐点词
    SEARCH_MODULE_QUERY_CORRECT(17),//智能纠错提示
    SEARCH_WORD_MODEL_CATE_LIST(8),//类目热搜
    SEARCH_WORD_MODEL_HOME_FEED_REC(13),//首页吸顶推荐
    SEARCH_WORD_MODEL_HOME_OPER_REC(12);//首页loop推荐

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    SearchModule(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // A patched result from the Robust hook replaces the default text when isSupported is set.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20283, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(value);
    }

    public static SearchModule transport(int value) {
        // When the Robust hook supplies a result, it is returned before the scan runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 20284, new Class[]{Integer.TYPE}, SearchModule.class);
        if (result.isSupported) {
            return (SearchModule) result.result;
        }
        // Scans every constant linearly; with this few entries, no lookup map is kept.
        SearchModule[] searchSourceTypes = values();
        for (SearchModule searchSourceType : searchSourceTypes) {
            if (searchSourceType.value() == value) {
                return searchSourceType;
            }
        }
        // Unmatched codes map to UNDEFINE: transport(9) returns UNDEFINE. SearchSortType falls
        // back to MIX instead.
        return UNDEFINE;
    }
}
