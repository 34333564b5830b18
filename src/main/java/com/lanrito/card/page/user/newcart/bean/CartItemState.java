/*
 * Per-row state for a cart list, built on CacheEntry: an item position plus visible, expanded,
 * selected and checked flags. The flags start false and the position starts at 0. The class does
 * not keep these values in step with each other, so callers set each one themselves.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * CartItemState
 */
public class CartItemState extends CacheEntry {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position of the row this state describes; nothing here updates it when the list shifts, so
     * callers must reset it.
     */
    private int itemPosition;

    private boolean visible;

    private boolean expanded;

    private boolean selected;

    private boolean checked;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
