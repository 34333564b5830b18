package com.lanrito.card.page.hotel.search.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Search word sent with the hotel search as JSON: id, word and search_type.
 */
public class HotelSearchWord implements IKeepSource, Serializable {
    private String id;
    private String word;
    private int search_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }
}
