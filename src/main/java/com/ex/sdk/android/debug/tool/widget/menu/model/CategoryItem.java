/*
 * Base model for menu categories that exposes a display name through getName; a new instance's
 * name is null.
 */
package com.ex.sdk.android.debug.tool.widget.menu.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CategoryItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;

    public CategoryItem() {
    }

    public String getName() {
        return this.name;
    }
}
