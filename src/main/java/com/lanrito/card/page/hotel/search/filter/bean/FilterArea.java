package com.lanrito.card.page.hotel.search.filter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

/**
 * An area filter; areas nest two or three levels deep. selected is 1 when chosen, 0 when not.
 */
public class FilterArea implements IKeepSource, Serializable {
    private long id;
    private String name;
    private int selected;
    @JSONField(name = "child_areas")
    private List<FilterArea> childAreas;
    @JSONField(name = "has_three_stage")
    private boolean hasThreeStage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public List<FilterArea> getChildAreas() {
        return childAreas;
    }

    public void setChildAreas(List<FilterArea> childAreas) {
        this.childAreas = childAreas;
    }

    public boolean isHasThreeStage() {
        return hasThreeStage;
    }

    public void setHasThreeStage(boolean hasThreeStage) {
        this.hasThreeStage = hasThreeStage;
    }
}
