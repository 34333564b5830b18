/*
 * AppBarLayout behavior that stops the app bar from following nested scrolls when a touch lands
 * while a non-touch nested scroll, such as a fling, is running. A non-touch pre-scroll sets
 * nonTouchScrolling, and the next intercepted touch turns that into suppressScroll. While
 * suppressScroll is set, onNestedPreScroll and onNestedScroll skip the default app bar movement.
 * onStopNestedScroll clears both flags, so suppression lasts until a nested scroll stops.
 */
package com.lanrito.card.page.coupon.detail.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DetailAppBarBehavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recomputed on each intercepted touch event; while true, nested pre-scroll and scroll are not
     * passed on, so the app bar does not move.
     */
    private boolean suppressScroll;
    private boolean nonTouchScrolling; // 类似user scling 非用户操作的滚动

    public DetailAppBarBehavior() {
        super();
    }

    /**
     * The two-argument form lets the behavior be named in layout XML, where CoordinatorLayout
     * builds it by reflection.
     */
    public DetailAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 8535, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        // When the redirect does not handle the call, interception goes through
        // handleInterceptTouch, so suppression is decided before the default handling.
        return proxyResult.isSupported ? (boolean) proxyResult.result : handleInterceptTouch(parent, child, ev);
    }

    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, abl, ev}, this, changeQuickRedirect, false, 8531, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Reset first so that a touch after the non-touch scroll has ended is not suppressed; a
        // finger down during a fling sets it true.
        suppressScroll = false;
        if (nonTouchScrolling) {
            suppressScroll = true;
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 8532, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the suppress check, so even a suppressed fling step keeps marking
        // a non-touch scroll in progress.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        if (!suppressScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 8533, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!suppressScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 8534, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any stop, touch or non-touch, clears both flags after the default handling and ends
        // suppression.
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        nonTouchScrolling = false;
        suppressScroll = false;
    }
}
