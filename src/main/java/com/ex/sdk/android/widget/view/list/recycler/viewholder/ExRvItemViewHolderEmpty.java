package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Like ExRecyclerEmptyViewHolder, it is built with a null item view.
 */
public class ExRvItemViewHolderEmpty extends ExRecyclerBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExRvItemViewHolderEmpty() {
        super(null);
    }
}
