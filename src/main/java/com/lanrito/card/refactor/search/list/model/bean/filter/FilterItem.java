package com.lanrito.card.refactor.search.list.model.bean.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 过滤栏-单个选项
 */
public class FilterItem implements IKeepSource {

    /**
     * 选项id，作为请求值上传
     */
    private String id;

    /**
     * 选项名
     */
    private String name;

    /**
     * 选项说明
     */
    @JSONField(name = "display_desc")
    private String displayDesc;

    /**
     * 价格区间选项的下限
     */
    private String min;

    /**
     * 价格区间选项的上限
     */
    private String max;

    /**
     * 二级选项
     */
    @JSONField(name = "list")
    private List<FilterItem> filterItemList;

    /**
     * 过滤栏-本地-是否选中
     */
    @JSONField(serialize = false)
    private boolean localSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayDesc() {
        return displayDesc;
    }

    public void setDisplayDesc(String displayDesc) {
        this.displayDesc = displayDesc;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public List<FilterItem> getFilterItemList() {
        return filterItemList;
    }

    public void setFilterItemList(List<FilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public boolean isLocalSelected() {
        return localSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }
}
