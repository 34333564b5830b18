/*
 * Pairs a search recommendation-word payload with an integer position. getRecWordList unwraps the
 * nested list and returns null when no payload has been set.
 */
package com.lanrito.card.page.search.main.result.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 搜索推荐词及其位置
 */
public class SearchRecWordInfo {
    private SearchRecWord recWord;
    private int position;

    @Nullable
    public List<String> getRecWordList() {
        return recWord != null ? recWord.getList() : null;
    }

    public int getPosition() {
        return position;
    }
}
