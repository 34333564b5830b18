package com.lanrito.card.page.ali.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * What a Taobao page's script reports: the page it is on and the item ids it shows.
 */
public class AliPageJsBean implements IKeepSource {

    private String page;
    private List<String> itemList;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
