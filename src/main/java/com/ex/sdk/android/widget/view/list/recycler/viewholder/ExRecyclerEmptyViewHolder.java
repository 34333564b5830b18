package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a bare view made in the parent's context.
 */
public class ExRecyclerEmptyViewHolder extends ExRecyclerBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExRecyclerEmptyViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
