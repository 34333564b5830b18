/*
 * Collects the string values chosen for one filter and merges further values into that set on
 * demand. The set itself is created lazily the first time addAll runs on an instance that has
 * none.
 */
package com.lanrito.card.refactor.search.list.model.bean.filter;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 请求结构-实体
 */

public class DefaultRequest implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -5486863337334404634L;

    /**
     * Null until setItem or addAll assigns a set; callers reading through getItem must handle
     * null.
     */
    Set<String> item;

    public Set<String> getItem() {
        return item;
    }

    public void setItem(Set<String> item) {
        this.item = item;
    }

    public void addAll(Set<String> items){
        // Robust's PatchProxy lets an installed patch take over this method; when isSupported is
        // true the patched body has already run, so the method returns at once.
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,20711,new Class[]{Set.class},Void.TYPE).isSupported){
            return;
        }
        if(item == null){
            // A HashSet drops duplicates, so merging {"a"} into {"a","b"} leaves {"a","b"}.
            item = new HashSet<>();
        }
        CollectionUtils.addAll(item,items);
    }
}
