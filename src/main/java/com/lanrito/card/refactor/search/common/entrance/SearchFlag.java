/*
 * Defines single-bit option constants for the search entrance and keeps any combination of them in
 * one int. SearchEntranceConfig reads and rewrites that int through getFlag and setFlag. The six
 * constants are distinct powers of two (bits 0 to 5), so they can be set together without
 * overlapping.
 */
package com.lanrito.card.refactor.search.common.entrance;

import java.io.Serializable;

public class SearchFlag implements Serializable {


    public static final int FLAG_OPTION_SHOW_PRICE_COMPARE_TIPS_DIALOG      = 1 << 0;
    public static final int FLAG_OPTION_ENTRANCE_COME_FROM_TITLE_SEARCH     = 1 << 1;
    public static final int FLAG_OPTION_TITLE_SEARCH_SHOW_NONE_MATCH_RESULT_DIALOG     = 1 << 2;
    public static final int FLAG_OPTION_COUPON_DETAIL_GUIDE_TO_PRICE_COMPARE     = 1 << 3;

    /**
     * 表示用户意图：请求一次综合搜索或者即时搜索
     */
    public static final int FLAG_OPTION_USER_ENTER_SUGGEST_REQUESTED = 1 << 4;
    /**
     * 表示用户意图：请求一次主搜索（主搜索框搜索的搜索动作）
     */
    public static final int FLAG_OPTION_USER_ENTER_MAIN_SEARCH_REQUESTED = 1 << 5;

    private static final long serialVersionUID = 329184087828738236L;
    /**
     * 不透明数据。运行期你想在进入搜索时临时带的信息。
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    /**
     * Replaces the whole bit set; to add one option without losing the others, go through
     * SearchEntranceConfig.addFlag.
     */
    public SearchFlag setFlag(int flag) {
        this.flag = flag;
        return this;
    }
}
