/*
 * Mutable holder for a search keyword, a hint string and two word lists, one of SearchWord and one
 * of HotWord. Each setter assigns its argument as given and returns this, so calls can be chained.
 * Nothing is copied or validated, so the lists are shared with the caller and any field stays null
 * until it is set.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;

import java.util.List;

public class HomeSearchData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<SearchWord> searchWords;

    public List<SearchWord> getSearchWords() {
        return searchWords;
    }

    public HomeSearchData setSearchWords(List<SearchWord> searchWords) {
        this.searchWords = searchWords;
        return this;
    }

    private String keyword;
    private String hint;

    public String getKeyword() {
        return keyword;
    }

    public HomeSearchData setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public HomeSearchData setHint(String hint) {
        this.hint = hint;
        return this;
    }

    private List<HotWord> hotWords;

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public HomeSearchData setHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
        return this;
    }
}
