/*
 * AppBarLayout behavior that corrects the direction of nested flings and stops fling-driven
 * scrolling at the bar's edges. Each overridden callback passes through PatchProxy and then calls
 * a public handle* method, which checks PatchProxy again before doing the work. onNestedPreScroll
 * records the direction of the latest drag in scrollingDown; onNestedFling reads it to flip a
 * vertical velocity whose sign disagrees. For flings toward the top over a RecyclerView, the
 * consumed flag is recomputed from the first visible item's adapter position. onNestedScroll lets
 * the superclass move the bar, then stops non-touch scrolling once the bar is fully expanded or
 * collapsed.
 */
package com.lanrito.card.bu.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True when the latest pre-scroll had dy > 0. It starts false, so a positive fling velocity
     * that arrives before any pre-scroll is flipped to negative.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
    }

    /**
     * Used when the behavior is declared in a layout, since CoordinatorLayout builds behaviors
     * from XML through this (Context, AttributeSet) constructor.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed),
                new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 4360,
                new Class[]{CoordinatorLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4358,
                new Class[]{CoordinatorLayout.class, View.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 4359,
                new Class[]{CoordinatorLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        handleNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                   int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed),
                new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 4354,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first so the bar's offset is already updated when stopAtEdge checks
        // it.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopAtEdge(dyUnconsumed, child, target, type);
    }

    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4355,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Starts as the caller's value and is replaced only in the RecyclerView case below.
        boolean flag = consumed;
        // 速度方向与最近一次滚动方向不一致时取反
        if ((velocityY > 0.0F && !this.scrollingDown) || (velocityY < 0.0F && this.scrollingDown)) {
            // Example: velocityY 1200 after an upward drag (scrollingDown false) becomes -1200;
            // velocityX is never changed.
            velocityY *= -1.0F;
        }
        // The check uses the possibly flipped velocity, so it covers flings that were turned
        // toward the top by the step above.
        if (target instanceof RecyclerView && velocityY < 0.0F) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstChild = recyclerView.getChildAt(0);
            int position = recyclerView.getChildAdapterPosition(firstChild);
            // Example: first visible adapter position 5 gives true and 2 gives false; either way
            // the caller's consumed value is discarded.
            flag = position > 3;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, flag);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 4356,
                new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        // Recorded after the superclass runs; dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }

    // 惯性滚动到达顶部或底部时停止嵌套滚动
    private void stopAtEdge(int dyUnconsumed, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(dyUnconsumed), abl, target, new Integer(type)}, this, changeQuickRedirect, false, 4357,
                new Class[]{Integer.TYPE, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only flings (non-touch scrolls) are stopped here; a drag at the edge is left alone.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. Example:
            // with a range of 300, offset -300 and dyUnconsumed 20, the fling is stopped.
            if ((dyUnconsumed < 0 && currentOffset == 0) || (dyUnconsumed > 0 && currentOffset == -abl
                    .getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }


}
