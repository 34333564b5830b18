/*
 * Groups a SearchWord list under a title and a subtitle. Each setter stores its value unchanged
 * and returns this, so a group can be built in one chained expression; any part never set reads
 * back as null.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;

import java.util.List;

/**
 * descripiton:  搜索推荐词组
 */
public class SearchWordGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private List<SearchWord> words;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public SearchWordGroup setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<SearchWord> getWords() {
        return words;
    }

    public SearchWordGroup setWords(List<SearchWord> words) {
        this.words = words;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SearchWordGroup setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}
