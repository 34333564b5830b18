/*
 * Turns RecyclerView's decoration callbacks into hooks that receive an ExRecyclerView. onDraw,
 * onDrawOver and getItemOffsets cast the view and forward to drawDecorations, drawOverItems and
 * computeItemOffsets. computeItemOffsets then sorts each item into a header, footer or ordinary
 * holder and calls the matching offset hook. Every hook here is empty, so on its own the
 * decoration draws nothing and leaves each offset rect as it was passed in; subclasses override
 * the hooks they need. Each callback first offers the call to PatchProxy and skips its body when
 * the call is supported.
 */
package com.ex.sdk.android.widget.view.list.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.ExRecyclerFooterViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerViewHolderTypes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description:ExRecyclerView装饰器
 */
public class ExRecyclerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, state}, this, changeQuickRedirect, false, 3259, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if this decoration is added to a RecyclerView that is
        // not an ExRecyclerView; the same holds for the other two callbacks.
        drawDecorations(canvas, (ExRecyclerView) recyclerView, state);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, state}, this, changeQuickRedirect, false, 3260, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        drawOverItems(canvas, (ExRecyclerView) recyclerView, state);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 3261, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        computeItemOffsets(rect, view, (ExRecyclerView) recyclerView, state);
    }

    public void computeItemOffsets(Rect rect, View view, ExRecyclerView exRecyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, exRecyclerView, state}, this, changeQuickRedirect, false, 3262, new Class[]{Rect.class, View.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Headers are tested first, then footers, and every other holder goes to
        // computeViewHolderOffsets. The casts hold only if isHeader and isFooter accept instances
        // of those holder classes.
        ExRecyclerBaseViewHolder viewHolder = exRecyclerView.getExViewHolder(view);
        if (ExRecyclerViewHolderTypes.isHeader(viewHolder)) {
            computeHeaderOffsets(rect, (ExRecyclerHeaderViewHolder) viewHolder, exRecyclerView, state);
        } else if (ExRecyclerViewHolderTypes.isFooter(viewHolder)) {
            computeFooterOffsets(rect, (ExRecyclerFooterViewHolder) viewHolder, exRecyclerView, state);
        } else {
            computeViewHolderOffsets(rect, viewHolder, exRecyclerView, state);
        }
    }

    /**
     * RecyclerView calls this before drawing the items, so anything painted here appears beneath
     * them.
     */
    public void drawDecorations(Canvas canvas, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    }

    /**
     * RecyclerView calls this after drawing the items, so anything painted here covers them.
     */
    public void drawOverItems(Canvas canvas, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    }

    public void computeHeaderOffsets(Rect rect, ExRecyclerHeaderViewHolder exRecyclerHeaderViewHolder, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    }

    /**
     * Set the rect's left, top, right and bottom to inset this item's view; leaving the rect
     * unchanged adds no space.
     */
    public void computeViewHolderOffsets(Rect rect, ExRecyclerBaseViewHolder exRecyclerBaseViewHolder, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    }

    public void computeFooterOffsets(Rect rect, ExRecyclerFooterViewHolder exRecyclerFooterViewHolder, ExRecyclerView exRecyclerView, RecyclerView.State state) {
    }
}
