/*
 * Holds the data for the user red-packet pop-up: a list of Redbag entries, two URL strings, a
 * button label and a size number. All fields are set and read independently.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 用户红包弹窗列表.
 */
public class UserRedpackList implements IKeepSource {
    /**
     * Can be null when not supplied; nothing checks it.
     */
    private List<Redbag> pack_list;
    private String url1;
    private String url2;
    private String button_text;
    /**
     * Stored separately from pack_list, so nothing here keeps it equal to the list's length.
     */
    private int size;


    public List<Redbag> getPack_list() {
        return pack_list;
    }

    public void setPack_list(List<Redbag> pack_list) {
        this.pack_list = pack_list;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
