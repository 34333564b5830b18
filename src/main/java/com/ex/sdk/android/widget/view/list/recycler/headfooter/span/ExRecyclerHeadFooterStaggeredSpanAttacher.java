/*
 * Makes header and footer items in a staggered grid span all columns by flagging their layout
 * params as each child view is attached to the window. It resolves the view's holder through the
 * ExRecyclerView and lets ExRecyclerViewHolderTypes decide whether that holder is a header or
 * footer. Detaching does nothing, so the flag stays on the params.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.span;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerViewHolderTypes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 瀑布流中头和尾占满整行的实现
 */
public class ExRecyclerHeadFooterStaggeredSpanAttacher implements RecyclerView.OnChildAttachStateChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ExRecyclerView recyclerView;

    public ExRecyclerHeadFooterStaggeredSpanAttacher(final ExRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 将Header和Footer设为满列
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3285, new Class[]{View.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // With no view set, attached children are left unchanged.
        if(recyclerView == null) {
            return;
        }
        ExRecyclerBaseViewHolder viewHolder = recyclerView.getExViewHolder(view);
        if (ExRecyclerViewHolderTypes.isHeaderOrFooter(viewHolder)) {
            // Precondition: the list must use StaggeredGridLayoutManager, because the child's
            // params are cast to its LayoutParams.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Only true is ever written here; ordinary items are never touched.
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }

}
