/*
 * Holds the pop-up style code for title-match searches, read from title_match_pop_style.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class SearchPopStyle implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TITLE_MATCH_POP_STYLE_A = 0;
    public static final int TITLE_MATCH_POP_STYLE_B = 1;
    public static final int TITLE_MATCH_POP_STYLE_C = 2;

    /**
     * Expected to hold one of the TITLE_MATCH_POP_STYLE constants. When the key is absent it stays
     * 0, which equals STYLE_A.
     */
    @JSONField(name = "title_match_pop_style")
    private int titleMatchPopStyle;

    public int getTitleMatchPopStyle() {
        return this.titleMatchPopStyle;
    }

    public void setTitleMatchPopStyle(int titleMatchPopStyle) {
        this.titleMatchPopStyle = titleMatchPopStyle;
    }
}
