package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 搜索推荐词
 */
public class SearchRecWord implements IKeepSource {

    /**
     * 推荐词集合
     */
    private List<String> list;

    /**
     * 推荐词通道
     */
    private String stid;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }
}
