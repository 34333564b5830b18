/*
 * Wraps the SearchWord list that a response sends under search_word_list. The list is stored and
 * returned as given, with no copy or null check, so callers see null when the key is absent.
 */
package com.lanrito.card.page.product.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;

import java.util.List;

public class SearchEntrySearchWord implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The annotation binds the snake_case key to this camel-case field.
     */
    @JSONField(name = "search_word_list")
    private List<SearchWord> searchWordList;

    public List<SearchWord> getSearchWordList() {
        return searchWordList;
    }

    public void setSearchWordList(List<SearchWord> searchWordList) {
        this.searchWordList = searchWordList;
    }
}
