/*
 * Listens for RecyclerView children attaching to and detaching from the window. For each child it
 * looks up the holder through the ExRecyclerView passed to the constructor and hands it to a
 * header, footer or item callback. The header test comes first, then the footer test, and anything
 * else counts as an item. All six callbacks are empty here, so a subclass overrides only the ones
 * it needs.
 */
package com.rentalor.widget.rv.attacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderHeader;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ViewHolderTypes;

/**
 * Item的附着和分离事件
 */
public class ExRvOnChildAttacher implements RecyclerView.OnChildAttachStateChangeListener {

    //region initialize
    private ExRecyclerView recyclerView;

    public ExRvOnChildAttacher(ExRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Gives subclasses the same view that every callback receives.
     */
    protected ExRecyclerView getRecyclerView() {
        return recyclerView;
    }
    //endregion

    //region invoke method
    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The casts below depend on the ViewHolderTypes checks matching the holder classes.
        ExRvItemViewHolderBase holder = recyclerView.getViewHolder(view);
        if (ViewHolderTypes.isHeader(holder)) {
            onHeaderAttached(recyclerView, (ExRvItemViewHolderHeader) holder);
        } else if (ViewHolderTypes.isFooter(holder)) {
            onFooterAttached(recyclerView, (ExRvItemViewHolderFooter) holder);
        } else {
            onItemAttached(recyclerView, holder);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Uses the same dispatch order as attaching, so each holder kind gets matching attach and
        // detach calls.
        ExRvItemViewHolderBase holder = recyclerView.getViewHolder(view);
        if (ViewHolderTypes.isHeader(holder)) {
            onHeaderDetached(recyclerView, (ExRvItemViewHolderHeader) holder);
        } else if (ViewHolderTypes.isFooter(holder)) {
            onFooterDetached(recyclerView, (ExRvItemViewHolderFooter) holder);
        } else {
            onItemDetached(recyclerView, holder);
        }
    }
    //endregion

    //region callback method
    public void onFooterAttached(ExRecyclerView recyclerView, ExRvItemViewHolderFooter holder) {

    }

    public void onHeaderAttached(ExRecyclerView recyclerView, ExRvItemViewHolderHeader holder) {

    }

    public void onItemAttached(ExRecyclerView recyclerView, ExRvItemViewHolderBase holder) {

    }

    public void onFooterDetached(ExRecyclerView recyclerView, ExRvItemViewHolderFooter holder) {

    }

    public void onHeaderDetached(ExRecyclerView recyclerView, ExRvItemViewHolderHeader holder) {

    }

    public void onItemDetached(ExRecyclerView recyclerView, ExRvItemViewHolderBase holder) {

    }
    //endregion
}
