/*
 * Holds the parts of a tip shown when a search returns few results: a sentence prefix, a keyword
 * replacement part and a suffix, plus a list of recommended items, a top-divider flag and a local
 * trace id. Every setter returns this, so the object can be filled in one chained expression.
 */
package com.lanrito.card.refactor.search.list.model.ui;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.list.model.bean.common.LessResultRecItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @package com.lanrito.card.refactor.search.list.model.ui
 * @describe 少人工少结果
 */
public class SearchLessResultTips implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String tips_prefix;// 提示信息语句前缀
    private String tips_replacement;// 提示信息语句关键字替换 需标记关键字`xxxxx`
    private String tips_end;// 提示信息语句后缀
    /**
     * Starts as an empty list, so getRec_list returns a non-null list until setRec_list replaces
     * it; passing null to that setter makes the getter return null.
     */
    private List<LessResultRecItem> rec_list = new ArrayList<>();
    private boolean uiTopDivider;
    private String localTraceId;

    public String getTips_prefix() {
        return tips_prefix;
    }

    public SearchLessResultTips setTips_prefix(String tips_prefix) {
        this.tips_prefix = tips_prefix;
        return this;
    }

    public String getTips_replacement() {
        return tips_replacement;
    }

    public SearchLessResultTips setTips_replacement(String tips_replacement) {
        this.tips_replacement = tips_replacement;
        return this;
    }

    public String getTips_end() {
        return tips_end;
    }

    public SearchLessResultTips setTips_end(String tips_end) {
        this.tips_end = tips_end;
        return this;
    }

    public List<LessResultRecItem> getRec_list() {
        return rec_list;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through this object.
     */
    public SearchLessResultTips setRec_list(List<LessResultRecItem> rec_list) {
        this.rec_list = rec_list;
        return this;
    }

    public boolean isUiTopDivider() {
        return uiTopDivider;
    }

    public SearchLessResultTips setUiTopDivider(boolean uiTopDivider) {
        this.uiTopDivider = uiTopDivider;
        return this;
    }

    public String getLocalTraceId() {
        return localTraceId;
    }

    public SearchLessResultTips setLocalTraceId(String localTraceId) {
        this.localTraceId = localTraceId;
        return this;
    }
}
