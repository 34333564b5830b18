/*
 * Wraps the list of curated category entries in a result object. The list has no default value, so
 * getCate_collection_list returns null until the setter has been called.
 */
package com.lanrito.card.page.cate.collection.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * {desc:类目精选返回的实体类}
 */
public class CateCollectionsListResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识
    private List<CateCollections> cate_collection_list;

    public List<CateCollections> getCate_collection_list() {
        return cate_collection_list;
    }

    public void setCate_collection_list(List<CateCollections> cate_collection_list) {
        this.cate_collection_list = cate_collection_list;
    }
}
