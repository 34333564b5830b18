/*
 * First-level category that adds an integer index to the inherited name; a new instance's index is
 * 0.
 */
package com.ex.sdk.android.debug.tool.widget.menu.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CategoryLevel1Item extends CategoryItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through getIndex; no setter is declared in this class.
     */
    private int index;

    public CategoryLevel1Item() {
    }

    public int getIndex() {
        return this.index;
    }
}
