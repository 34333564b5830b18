/*
 * Forwards RecyclerView scroll-state changes to a StatRecyclerViewAttacher, which holds back item
 * stats while scrolling and reports the visible items once scrolling is idle.
 */
package com.lanrito.card.stat;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the first scroll-state change.
     */
    StatRecyclerViewAttacher attacher;



    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 21930, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        // Only ExRecyclerView instances are forwarded; other lists are ignored.
        if (recyclerView instanceof ExRecyclerView) {
            attacher.handleScrollState((ExRecyclerView) recyclerView, newState);
        }
    }
}
