/*
 * Holds the item id, popup type, platform id and fid for a title-search result, filled by fastjson
 * from the JSONField keys. fid has no annotation, so it is matched by its own name.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class WonderInfo implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "item_id")
    private String itemId;
    /**
     * Reads the same pop_ups_types key that TitleSearchServerData maps to dialogShowUpsTypes, but
     * from inside wonder_info.
     */
    @JSONField(name = "pop_ups_types")
    private int popUpsTypes;
    @JSONField(name = "platform_id")
    private int platformId;
    private String fid;

    public String getItemId() {
        return itemId;
    }

    public WonderInfo setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public int getPopUpsTypes() {
        return popUpsTypes;
    }

    public WonderInfo setPopUpsTypes(int popUpsTypes) {
        this.popUpsTypes = popUpsTypes;
        return this;
    }

    public int getPlatformId() {
        return platformId;
    }

    public WonderInfo setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Unlike the other setters this returns void, so it cannot take part in a chained call.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }
}
