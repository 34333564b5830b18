/*
 * Describes the query behind one search: the expanded word list, the keyword, its source, a
 * session id, the module and word type taken from the statistics configuration types, and a
 * pass-through extra string. Every setter returns this, so an instance can be filled in one
 * chained expression.
 */
package com.lanrito.card.refactor.search.list.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;

import java.util.List;

public class SearchWordInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Query扩展列表
    private List<String> words;
    // 本次搜索关键字
    private String keyword;
    // 搜索来源
    private String source;
    // session ID
    private String sessionId;
    // 模块
    private SearchModule module;
    // query类型，精准、宽泛/难找
    private SearchWordType wordType;

    // 透传数据
    private String extra;

    public List<String> getWords() {
        return words;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are
     * visible through getWords.
     */
    public SearchWordInfo setWords(List<String> words) {
        this.words = words;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchWordInfo setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getSource() {
        return source;
    }

    public SearchWordInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public SearchModule getModule() {
        return module;
    }

    public SearchWordInfo setModule(SearchModule module) {
        this.module = module;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SearchWordType getWordType() {
        return wordType;
    }

    public SearchWordInfo setWordType(SearchWordType wordType) {
        this.wordType = wordType;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The extra string is stored and returned unchanged; nothing in this class reads or parses it.
     */
    public SearchWordInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
