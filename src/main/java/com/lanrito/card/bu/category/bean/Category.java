/*
 * One category entry with an id, a picture and a name, each kept non-null by an empty default and
 * a nullToEmpty setter. isLocalRecType tells whether the entry's id equals LOCAL_REC_ID.
 */
package com.lanrito.card.bu.category.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

public class Category implements IKeepSource {

    /**
     * This is the id value that isLocalRecType matches.
     */
    public static final String LOCAL_REC_ID = "0";

    private String cate_id = "";
    private String pic = "";
    private String name = "";

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = StringUtils.nullToEmpty(cate_id);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }


    /**
     * cate_id 为 LOCAL_REC_ID 时为本地推荐类型
     *
     * @return 所获得类型是否为本地推荐
     */
    public boolean isLocalRecType() {
        // Example: an id of "0" returns true and an id of "12" returns false.
        return LOCAL_REC_ID.equals(getCate_id());
    }
}
