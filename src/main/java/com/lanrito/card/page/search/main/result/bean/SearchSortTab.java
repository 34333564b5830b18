/*
 * Models one sort or filter tab on the search result page. tab_id, tab_name, belong_tab_id and
 * filter_tabs are filled from JSON under those fastjson names. The other fields hold view-side
 * state: localSubSelected, the two icon resources, localWithSubTab and localViewState are marked
 * serialize = false, so fastjson leaves them out of output. A parent tab collects its child tabs
 * in localSubSortTabList through add2LocalSubSortTabList, which also flags it as having sub tabs.
 * localViewState is meant to hold one of the STATUS constants.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果解析
 */
public class SearchSortTab implements IKeepSource, Serializable {

    //占位符，方便过滤用
    public static final int TAB_ID_FILTER = -1000;

    //未选中
    public static final int STATUS_NORMAL = 0;
    //选中未生效
    public static final int STATUS_SELECTED = 1;
    //选中且生效了的
    public static final int STATUS_ACTIVATE = 2;
    //二级lab禁用
    public static final int STATUS_DISABLE = -1;

    @JSONField(name = "tab_id")
    private int tabId;
    //名称
    @JSONField(name = "tab_name")
    private String tabName;
    //所属选项(0为外部一级导航，>0为所属一级导航，本地会有一个默认一级导航)
    @JSONField(name = "belong_tab_id")
    private int belongTabId;
    //二级导航下的筛选项
    @JSONField(name = "filter_tabs")
    private List<SearchTabFilter> subFilterTab;

    //辅助变量
    @JSONField(serialize = false)
    private SearchSortTab localSubSelected;

    /**
     * Starts at -1, which no Android resource id takes, so a reader can tell an unassigned icon
     * from a real resource.
     */
    @JSONField(serialize = false)
    private int localLeftIconRes = -1;

    @JSONField(serialize = false)
    private int localRightIconRes = -1;

    /**
     * Set to true by add2LocalSubSortTabList. Replacing the list through setLocalSubSortTabList
     * does not reset it to false.
     */
    @JSONField(serialize = false)
    private boolean localWithSubTab;

    /**
     * 0:未选中，1：选中但未结果生效, 2: 选中已生效
     */
    @JSONField(serialize = false)
    private int localViewState;

    /**
     * Starts as an empty list, but setLocalSubSortTabList may store null. add2LocalSubSortTabList
     * handles that case by creating a new list.
     */
    private List<SearchSortTab> localSubSortTabList = new ArrayList<>();

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getBelongTabId() {
        return belongTabId;
    }

    public void setBelongTabId(int belongTabId) {
        this.belongTabId = belongTabId;
    }

    public List<SearchTabFilter> getSubFilterTab() {
        return subFilterTab;
    }

    public void setSubFilterTab(List<SearchTabFilter> subFilterTab) {
        this.subFilterTab = subFilterTab;
    }

    public SearchSortTab getLocalSubSelected() {
        return localSubSelected;
    }

    public void setLocalSubSelected(SearchSortTab localSubSelected) {
        this.localSubSelected = localSubSelected;
    }

    public int getLocalLeftIconRes() {
        return localLeftIconRes;
    }

    public void setLocalLeftIconRes(int localLeftIconRes) {
        this.localLeftIconRes = localLeftIconRes;
    }

    public int getLocalRightIconRes() {
        return localRightIconRes;
    }

    public void setLocalRightIconRes(int localRightIconRes) {
        this.localRightIconRes = localRightIconRes;
    }

    public boolean isLocalWithSubTab() {
        return localWithSubTab;
    }

    public void setLocalWithSubTab(boolean localWithSubTab) {
        this.localWithSubTab = localWithSubTab;
    }

    public int getLocalViewState() {
        return localViewState;
    }

    public void setLocalViewState(int localViewState) {
        this.localViewState = localViewState;
    }

    public List<SearchSortTab> getLocalSubSortTabList() {
        return localSubSortTabList;
    }

    public void setLocalSubSortTabList(List<SearchSortTab> localSubSortTabList) {
        this.localSubSortTabList = localSubSortTabList;
    }

    /**
     * Appends a child tab and marks this tab as having sub tabs, first recreating the list if a
     * setter left it null. Duplicates are not filtered, so adding the same tab twice lists it
     * twice.
     */
    public void add2LocalSubSortTabList(SearchSortTab tab) {
        if (null == localSubSortTabList){
            localSubSortTabList = new ArrayList<>();
        }
        localSubSortTabList.add(tab);
        localWithSubTab = true;
    }
}
