/*
 * Wraps ViewPager so that an IllegalArgumentException thrown while intercepting a touch is printed
 * and treated as "not intercepted", which leaves the gesture with the child photo view.
 */
package com.lanrito.card.page.newfeed.bigpicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 解決photo view 与viewpager 事件冲突的custom view pager
 *
 */
public class FixMultiViewPager extends ViewPager {
    private static final String TAG = "FixMultiViewPager";

    public FixMultiViewPager(Context context) {
        super(context);
    }

    public FixMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false lets the child keep handling the event instead of the pager taking
            // the swipe.
            return false;
        }

    }
}
