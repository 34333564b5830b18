package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 过滤条件中的一项（品牌、分类或优惠属性）
 */
public class FilterCate implements IKeepSource {

    /**
     * 过滤项id，搜索时作为PostFilter中的id发送
     */
    private String id;

    /**
     * 展示名称
     */
    private String name;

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
}
