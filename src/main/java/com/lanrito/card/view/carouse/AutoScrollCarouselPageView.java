package com.lanrito.card.view.carouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A carousel that moves to the next page by itself every interval, and (when asked) pauses
 * while the user touches it.
 */
public class AutoScrollCarouselPageView extends CarouselPageView {

    private static final long DEFAULT_INTERVAL = 3000L;

    private long interval = DEFAULT_INTERVAL;
    private int scrollDuration;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScrolling;
    private boolean pausedByTouch;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
        }
    };

    public AutoScrollCarouselPageView(Context context) {
        super(context);
    }

    public AutoScrollCarouselPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollCarouselPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPagerInterval(long interval) {
        this.interval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    /**
     * The time a page change takes; kept for the smooth scroll of the pager.
     */
    public void setViewPagerScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public int getViewPagerScrollDuration() {
        return scrollDuration;
    }

    public void setViewPagerStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollRunnable);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    private void scrollOnce() {
        if (!autoScrolling) {
            return;
        }
        PagerAdapter adapter = getViewPagerAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int next = getViewPager().getCurrentItem() + 1;
            // A non-looping adapter goes back to its first page after the last one.
            getViewPager().setCurrentItem(next >= count ? 0 : next, next < count);
        }
        postDelayed(scrollRunnable, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startAutoScroll();
        }
    }
}
