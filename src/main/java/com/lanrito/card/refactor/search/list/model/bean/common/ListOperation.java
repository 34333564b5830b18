/*
 * Holds the search list page's operation slots: fastjson fills the JSON key nj_searchpage_timeline
 * into a list of SearchOper entries, which callers read through the getter or replace through a
 * setter that returns this for chaining.
 */
package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.core.SearchOper;

import java.util.List;

/**
 * 搜索-列表页item运营位
 */
public class ListOperation implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "nj_searchpage_timeline")
    private List<SearchOper> njSearchPageTimeLine;

    public List<SearchOper> getNjSearchPageTimeLine() {
        return njSearchPageTimeLine;
    }

    public ListOperation setNjSearchPageTimeLine(List<SearchOper> njSearchPageTimeLine) {
        this.njSearchPageTimeLine = njSearchPageTimeLine;
        return this;
    }
}
