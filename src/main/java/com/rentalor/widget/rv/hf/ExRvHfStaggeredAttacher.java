/*
 * Makes header, footer and Marker holders span every column of a StaggeredGridLayoutManager. It
 * does this each time their view is attached to the window, so these rows are not placed into a
 * single staggered column. Detaching does nothing.
 */
package com.rentalor.widget.rv.hf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.widget.rv.offset.Marker;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ViewHolderTypes;
import com.rentalor.widget.rv.view.ExRecyclerView;

/**
 * 处理StaggeredLayoutManager在加入Header、Footer之后的Span问题
 */
public class ExRvHfStaggeredAttacher implements RecyclerView.OnChildAttachStateChangeListener {

    private ExRecyclerView recyclerView;

    public ExRvHfStaggeredAttacher(ExRecyclerView rv) {
        this.recyclerView = rv;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        ExRvItemViewHolderBase vh = recyclerView.getViewHolder(view);
        // The full-span flag is set on every attach, not just once, so a reused view gets it again
        // each time it is attached.
        if (ViewHolderTypes.isHeaderOrFooter(vh) || vh instanceof Marker) {
            // The cast requires StaggeredGridLayoutManager layout params; under any other layout
            // manager it throws ClassCastException.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
