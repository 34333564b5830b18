/*
 * Wraps the list of tab category collections and lets the app insert a category of its own at a
 * chosen position.
 */
package com.lanrito.card.bu.oper.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.category.bean.CateCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运营资源分类列表结果
 *
 */

public class OperCateListResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setTab_element stores a list or addLocalCate creates one.
     */
    private List<CateCollection> tab_element;

    public List<CateCollection> getTab_element() {
        return tab_element;
    }

    public void setTab_element(List<CateCollection> tab_element) {
        // Stores the caller's list itself, so later insertions by addLocalCate are visible to
        // whoever passed it.
        this.tab_element = tab_element;
    }

    public void addLocalCate(int index, CateCollection cateCollection) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), cateCollection}, this, changeQuickRedirect, false, 4875, new Class[]{Integer.TYPE, CateCollection.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created lazily, so on a fresh result only index 0 is valid. In general index
        // must be between 0 and size, or ArrayList.add throws IndexOutOfBoundsException.
        if (tab_element == null) {
            tab_element = new ArrayList<>();
        }
        tab_element.add(index, cateCollection);
    }
}
