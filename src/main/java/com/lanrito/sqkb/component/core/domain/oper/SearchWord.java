package com.lanrito.sqkb.component.core.domain.oper;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A search word of an operation, with its stid.
 */
public class SearchWord implements IKeepSource, Serializable {

    private String search_word;
    private String stid;

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }
}
