package com.lanrito.card.bu.category.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

/**
 * A category tab of the home page (its id and name), as the operation API lists them.
 */
public class CateCollection implements IKeepSource {

    private String cate_id = "";
    private String name = "";

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = StringUtils.nullToEmpty(cate_id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }
}
