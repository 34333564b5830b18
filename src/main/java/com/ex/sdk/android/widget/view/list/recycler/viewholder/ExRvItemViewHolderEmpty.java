package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Like ExRecyclerEmptyViewHolder, it is built with a bare item view.
 */
public class ExRvItemViewHolderEmpty extends ExRecyclerBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExRvItemViewHolderEmpty(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
