package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * One reason a user can give for not liking a recommended item: the reason's id sent back to the
 * server, its place in the list, and its text.
 */
public class Dislike implements IKeepSource {

    private int id;
    private int sort;
    private String text;

    public Dislike() {
    }

    public Dislike(int id, int sort, String text) {
        this.id = id;
        this.sort = sort;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
