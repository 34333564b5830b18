/*
 * Holds one curated category entry, an integer id and a display name, for the title grid. The name
 * starts as an empty string and setName maps null to empty, so getName never returns null.
 */
package com.lanrito.card.page.cate.collection.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * {desc:类目精选的实体类}
 */
public class CateCollections implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识
    private int cate_collection_id;
    private String name = "";

    public int getCate_collection_id() {
        return cate_collection_id;
    }

    public void setCate_collection_id(int cate_collection_id) {
        this.cate_collection_id = cate_collection_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A supported PatchProxy result means the call was handled elsewhere, so the name is left
        // unchanged.
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 8094, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.name = StringUtils.nullToEmpty(name);
    }
}
