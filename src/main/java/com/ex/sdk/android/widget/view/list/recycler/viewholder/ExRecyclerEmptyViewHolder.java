package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds no view; it passes null to the base constructor.
 */
public class ExRecyclerEmptyViewHolder extends ExRecyclerBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExRecyclerEmptyViewHolder() {
        super(null);
    }
}
