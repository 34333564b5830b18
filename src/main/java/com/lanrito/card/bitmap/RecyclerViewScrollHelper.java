/*
 * Smooth-scrolls a RecyclerView so that the item at an adapter position ends up centred along the
 * layout's scroll axis. It works only with a LinearLayoutManager and only when the item is
 * currently laid out as a child; otherwise nothing happens. PatchProxy is checked first and can
 * replace the whole body.
 */
package com.lanrito.card.bitmap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecyclerViewScrollHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void scrollItemToCenter(RecyclerView recyclerView, int position) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(position)}, (Object) null, changeQuickRedirect, true, 22162, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // Children are indexed from the first visible item, so position minus that
                    // index finds the item's view; an item that is off screen gives null, and
                    // nothing scrolls.
                    View childAt = recyclerView.getChildAt(position - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL; any other value is handled
                    // as vertical below.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == 0) {
                        float measuredWidth = (float) recyclerView.getMeasuredWidth();
                        if (childAt != null) {
                            // The distance is the child's centre minus half the list width: in a
                            // 1000-wide list, a child at x 700 with width 200 has its centre at
                            // 800, so the list scrolls by 300.
                            recyclerView.smoothScrollBy((int) ((childAt.getX() + (childAt.getMeasuredWidth() / 2)) - (measuredWidth / 2.0f)), 0);
                            return;
                        }
                        return;
                    }
                    float measuredHeight = (float) recyclerView.getMeasuredHeight();
                    if (childAt != null) {
                        // The vertical case uses the same arithmetic on y and heights; a negative
                        // distance scrolls back toward the start.
                        recyclerView.smoothScrollBy(0, (int) ((childAt.getY() + (childAt.getMeasuredHeight() / 2)) - (measuredHeight / 2.0f)));
                    }
                }
            } catch (Exception e) {
                // Failures are only printed, so a bad position or layout state never reaches the
                // caller.
                e.printStackTrace();
            }
        }
    }
}
