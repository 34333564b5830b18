/*
 * Groups list items into sections and reports the total item count across all sections. Each
 * section has a view type and its own copy of its items. getItemCount and getSize first offer the
 * call to PatchProxy and return its result when the call is supported.
 */
package com.ex.sdk.android.widget.view.list.recycler.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SectionedItems<ITEM> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Section<ITEM>> sections;

    public SectionedItems() {
        sections = new ArrayList<Section<ITEM>>();
    }


    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3184, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adds up the section sizes and skips null entries: sections of 3 items, null and 2 items
        // give 5, and an empty section list gives 0.
        int size = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section<ITEM> section = sections.get(i);
            if (section != null) {
                size += section.getSize();
            }
        }
        return size;
    }

    public static class Section<ITEM> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int viewType;
        private List<ITEM> items;

        public Section() {
            this(0);
        }

        public Section(int viewType) {
            this(viewType, null);
        }

        public Section(int viewType, List<ITEM> items) {
            this.viewType = viewType;
            // The items are copied into a new list, so later adds or removes on the caller's list
            // do not change this section; a null list leaves the section empty and the view type
            // defaults to 0.
            this.items = new ArrayList<ITEM>();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        public int getSize() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return this.items.size();
        }
    }
}
