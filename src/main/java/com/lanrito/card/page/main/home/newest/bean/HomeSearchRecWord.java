/*
 * Holds a list of search suggestion words and, through ApiTraceAware, receives an API trace id
 * that it copies onto every non-null word in the list. The nested class groups three words in
 * fixed slots with no list behind them.
 */
package com.lanrito.card.page.main.home.newest.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.List;

public class HomeSearchRecWord implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<SearchWord> word_list;

    public List<SearchWord> getWord_list() {
        return word_list;
    }

    public void setWord_list(List<SearchWord> word_list) {
        this.word_list = word_list;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // When a Robust patch supports this method, the patch runs in its place and the loop below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The size is read through CollectionUtils and each word is fetched by index; null entries
        // are skipped so the remaining words still receive the id.
        for (int i = 0; i < CollectionUtils.size(word_list); i++) {
            if (word_list.get(i) != null) {
                word_list.get(i).setLocalApiTraceId(apiTraceId);
            }
        }
    }

    /**
     * Three fixed word slots with plain accessors; any slot stays null until set.
     */
    public static class HomeSeatchRecScrollWord implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SearchWord word1;
        private SearchWord word2;
        private SearchWord word3;

        public SearchWord getWord1() {
            return word1;
        }

        public void setWord1(SearchWord word1) {
            this.word1 = word1;
        }

        public SearchWord getWord2() {
            return word2;
        }

        public void setWord2(SearchWord word2) {
            this.word2 = word2;
        }

        public SearchWord getWord3() {
            return word3;
        }

        public void setWord3(SearchWord word3) {
            this.word3 = word3;
        }
    }
}
