package com.lanrito.card.page.hotel.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A hot, suggested or history search word: the word, its search type and the id of what it names (a hotel, area or brand); a hotel suggestion also has its score and description.
 */
public class HotelHotWord implements IKeepSource, Serializable {
    private String id;
    private String word;
    @JSONField(name = "search_type")
    private int searchType;
    private String score;
    private String desc;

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

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
