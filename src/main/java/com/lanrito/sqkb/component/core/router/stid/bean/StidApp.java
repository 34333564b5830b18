/*
 * Bean serialized with fastjson under the JSON keys named in each annotation, holding page,
 * business, bid and entrance strings plus two optional maps. The from_stid map is filled only
 * through the setFrom helpers, which drop empty stids and negative positions and create the map on
 * first use.
 */
package com.lanrito.sqkb.component.core.router.stid.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class StidApp implements IKeepSource {
    @JSONField(name = "page")
    private String page;
    @JSONField(name = "business")
    private String business;
    @JSONField(name = "bid")
    private String bid;
    @JSONField(name = "entrance")
    private String entrance;
    @JSONField(name = "extend")
    private HashMap<String, Object> extend;
    @JSONField(name = "from_stid")
    private HashMap<String, Object> from_stid;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public HashMap<String, Object> getExtend() {
        return extend;
    }

    public void setExtend(HashMap<String, Object> extend) {
        this.extend = extend;
    }

    /**
     * An empty or null stid leaves from_stid untouched, so the map may stay null.
     */
    public void setFromStid(String fromStid) {
        if (!StringUtils.isEmpty(fromStid)) {
            putFromKeyValue("stid", fromStid);
        }
    }

    /**
     * Shifts a zero-based index by one before storing: 0 is stored as pos 1, while -2 becomes -1
     * and is then dropped by setFromPos.
     */
    public void setFromIncrementPos(int fromPos) {
        this.setFromPos(fromPos + 1);
    }

    public void setFromPos(int fromPos) {
        if (fromPos >= 0) putFromKeyValue("pos", fromPos);
    }

    /**
     * Returns null until one of the setFrom helpers has stored a value.
     */
    public Map<String, Object> getFrom_stid() {
        return from_stid;
    }

    private void putFromKeyValue(String key, Object value) {
        if (this.from_stid == null) this.from_stid = new HashMap<>();
        this.from_stid.put(key, value);
    }
}
