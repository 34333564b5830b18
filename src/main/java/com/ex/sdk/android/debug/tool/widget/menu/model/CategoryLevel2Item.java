/*
 * Second-level category that adds nothing to the name it inherits from CategoryItem.
 */
package com.ex.sdk.android.debug.tool.widget.menu.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CategoryLevel2Item extends CategoryItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CategoryLevel2Item() {
    }
}
