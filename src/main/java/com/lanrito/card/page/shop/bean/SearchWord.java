/*
 * Holds one suggested word that fastjson fills from JSON, mapping the key search_word onto
 * searchWord, alongside a plain stid field.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 联想词
 */
public class SearchWord implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Without this name mapping, fastjson would look for a key matching the camelCase field name.
     */
    @JSONField(name = "search_word")
    private String searchWord;//search_word	联想到的词
    private String stid;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }
}
