/*
 * Menu entry pairing a display name with a value of any type; the value can be replaced, while the
 * name is only read.
 */
package com.ex.sdk.android.debug.tool.widget.menu.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    /**
     * Untyped, so readers must cast getValue's result to the type they expect.
     */
    private Object value;

    public MenuItem() {
    }

    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Accepts null and replaces any earlier value.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
