package com.lanrito.sqkb.component.core.view.refresh.sqkbswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout: SwipeRefreshLayout that also tells when a refresh has ended,
 * reports how far the user pulled, and lets the scroll-up check see this layout.
 */
public class SqkbSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Decides whether the main child can still scroll up (then a pull scrolls it, not refreshes).
     */
    public interface OnChildScrollUpListener {
        boolean canChildScrollUp(SqkbSwipeRefreshLayout parent, @Nullable View mainChild);
    }

    /**
     * Called once a refresh that was showing has been stopped.
     */
    public interface OnRefreshCompletedListener {
        void onRefreshCompleted();
    }

    /**
     * Told the pull progress while the user drags down, from 0 to 1.
     */
    public interface OnRefreshMoveListener {
        void format(float alpha);
    }

    private OnRefreshListener onRefreshListener;
    private OnRefreshCompletedListener onRefreshCompletedListener;
    private OnRefreshMoveListener onRefreshMoveListener;
    private OnChildScrollUpListener onChildScrollUpListener;
    private View mainChild;
    private float downY = -1;
    private final float pullDistance;

    public SqkbSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SqkbSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.onRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Shows the spinner as if the user had pulled; with notify, the refresh listener runs too.
     */
    public void autoRefresh(boolean notify) {
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        if (notify && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void startRefresh(boolean notify) {
        autoRefresh(notify);
    }

    public boolean isRefreshLoading() {
        return isRefreshing();
    }

    public boolean isRefreshingState() {
        return isRefreshing();
    }

    /**
     * The spinner view SwipeRefreshLayout draws while refreshing, e.g. to hide it with alpha 0.
     */
    public View getCircleView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isSpinner(child)) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshCompletedListener(OnRefreshCompletedListener listener) {
        this.onRefreshCompletedListener = listener;
    }

    public void setOnRefreshMoveListener(OnRefreshMoveListener listener) {
        this.onRefreshMoveListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpListener listener) {
        this.onChildScrollUpListener = listener;
        if (listener == null) {
            super.setOnChildScrollUpCallback(null);
        } else {
            super.setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                    return onChildScrollUpListener.canChildScrollUp(SqkbSwipeRefreshLayout.this, child != null ? child : findMainChild());
                }
            });
        }
    }

    /**
     * The check SwipeRefreshLayout makes without a callback: whether the main child can scroll
     * up. With deep, a ViewGroup also counts when any direct child of it can.
     */
    public boolean canChildScrollUpByDefault(boolean deep) {
        View child = findMainChild();
        if (child == null) {
            return false;
        }
        if (child.canScrollVertically(-1)) {
            return true;
        }
        if (deep && child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).canScrollVertically(-1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInRefreshing() {
        return isRefreshing();
    }

    /**
     * Where the spinner rests while refreshing, in pixels from the top.
     */
    public void setRefreshOffset(boolean scale, int offset) {
        setProgressViewEndTarget(scale, offset);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        boolean wasRefreshing = isRefreshing();
        super.setRefreshing(refreshing);
        if (wasRefreshing && !refreshing && onRefreshCompletedListener != null) {
            onRefreshCompletedListener.onRefreshCompleted();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void trackPull(MotionEvent ev) {
        if (onRefreshMoveListener == null || !isEnabled() || isRefreshing()) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0) {
                    float dy = ev.getY() - downY - ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    onRefreshMoveListener.format(Math.max(0f, Math.min(1f, dy / pullDistance)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                onRefreshMoveListener.format(0f);
                break;
            default:
                break;
        }
    }

    private static boolean isSpinner(View child) {
        return "androidx.swiperefreshlayout.widget.CircleImageView".equals(child.getClass().getName());
    }

    /**
     * The first child that is not the spinner: the content this layout refreshes.
     */
    private View findMainChild() {
        if (mainChild != null && mainChild.getParent() == this) {
            return mainChild;
        }
        mainChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isSpinner(child)) {
                mainChild = child;
                break;
            }
        }
        return mainChild;
    }
}
