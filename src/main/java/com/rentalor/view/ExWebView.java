/*
 * A WebView that reports scroll, overscroll and long presses on images to optional listeners, and
 * takes part in nested scrolling as a child. In onTouchEvent, each vertical drag step is first
 * offered to the nested scrolling parent. The part the parent leaves is applied to the page by
 * getOffsetAt, clamped to the page's scroll range, and any part the page cannot absorb is sent
 * back to the parent. On release, the tracked velocity goes to the parent as a pre-fling. Every
 * nested scrolling call goes through one lazily built NestedScrollingChildHelper.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.rentalor.view.webview.WVJBWebView;
import com.rentalor.widget.rv.offset.OffsetProvider;

public class ExWebView extends WVJBWebView implements NestedScrollingChild, OffsetProvider {


    public interface ScrollChangeListener {
        void onWebViewScrollChange(int left, int top, int oldLeft, int oldTop);
    }

    public interface OverScrollListener {
        void onOverScroll(int l, int t, int oldl, int oldt);
    }

    public interface ImageClickListener {
        void onWebViewImageClick(String url);
    }


    /**
     * Address of the most recently long-pressed image; each image long press overwrites it.
     */
    private String imageUrl;
    private Scroller scroller;
    /**
     * Raw screen Y of the previous touch event. Raw coordinates keep the drag delta correct even
     * when the parent moves this view while consuming scroll.
     */
    private float lastTouchY;
    /**
     * Reused for every move event; index 1 receives the vertical amount the parent consumed in its
     * pre-scroll.
     */
    private int[] consumedScroll = new int[2];
    private int[] windowOffset = new int[2];
    private NestedScrollingChildHelper nestedScrollingHelper;
    private VelocityTracker velocityTracker;

    private ScrollChangeListener scrollChangeListener;
    private OverScrollListener overScrollListener;
    private ImageClickListener longImageClickListener;

    public ExWebView(Context context) {
        super(context);
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(context, new LinearInterpolator());
        // Returning false leaves the long press unconsumed, so the WebView's default long-press
        // handling still runs after the image check.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setWebImageLongClickListener(v);
                return false;
            }
        });
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(context, new LinearInterpolator());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setWebImageLongClickListener(v);
                return false;
            }
        });
    }

    /**
     * 设置webview的滚动监听
     * @param listener 回调
     */
    public void setOnWebViewScrollChange(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /**
     * 设置webview的滚动超出监听
     * @param listener 回调
     */
    public void setOnOverScrollChange(OverScrollListener listener) {
        overScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onWebViewScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * The listener receives the requested deltas and the current scroll position in its l, t, oldl
     * and oldt slots. It is called before super, on every overscroll request, whether or not any
     * clamping happens.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (overScrollListener != null) {
            overScrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void destroy() {
        // Loading is stopped and the view detached before the native destroy. Any exception is
        // swallowed, so calling destroy more than once does not throw. The velocity tracker is
        // recycled last, since detaching a touched view still sends it an ACTION_CANCEL.
        try {
            stopLoading();
            removeFromParent();
            super.destroy();
        } catch (Exception e) {

        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Only image hits (IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE) reach the listener; for these,
     * getExtra returns the image URL.
     */
    protected void setWebImageLongClickListener(final View v) {
        if (v instanceof WebView) {
            HitTestResult result = ((WebView) v).getHitTestResult();
            if (null != result) {
                int type = result.getType();
                switch (type) {
                    case HitTestResult.IMAGE_TYPE:
                    case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        imageUrl = result.getExtra(); // 获取图片的地址
                        if (longImageClickListener != null)
                            longImageClickListener.onWebViewImageClick(imageUrl);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 设置webview的图片长按监听
     *
     * @param listener 回调
     */
    public void setOnLongImageClickListener(ImageClickListener listener) {
        longImageClickListener = listener;
    }

    /**
     * 从父类移除该webview
     */
    public void removeFromParent() {
        try {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // An AdapterView such as ListView throws on removeView, so a ListView parent is
                // asked to drop this view as a header instead. Any exception is swallowed,
                // including a parent that is not a ViewGroup.
                if (parent instanceof ListView) {
                    ((ListView) parent).removeHeaderView(this);
                } else {
                    parent.removeView(this);
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super still handles taps and links, but its result is ignored. Returning true keeps
        // every later event of the gesture coming here.
        super.onTouchEvent(event);
        int actionMasked = MotionEventCompat.getActionMasked(event);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                lastTouchY = event.getRawY();
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // The value is positive when the finger moves up. For example, lastTouchY 500 and
                // a new raw Y of 480 give dataY 20, which scrolls the content down by 20 px.
                int dataY = (int) (lastTouchY - event.getRawY());
                lastTouchY = event.getRawY();
                if (startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)) {
                    if (dispatchNestedPreScroll(0, dataY, consumedScroll, windowOffset)) {
                        // If the parent consumed 15 of 20, only 5 are left for the page.
                        dataY -= consumedScroll[1];
                    }
                }
                // getOffsetAt scrolls the page and returns the amount it actually applied.
                int finalOffset = getOffsetAt(dataY);
                // Leftover goes back to the parent as unconsumed. For example, dataY 5 with only 2
                // px left before the bottom gives finalOffset 2, and 3 px are dispatched as
                // unconsumed.
                if (dataY != finalOffset) {
                    dispatchNestedScroll(0, finalOffset, 0, dataY - finalOffset, windowOffset);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second. It is negated because a downward
                // finger velocity is positive, while scrolling runs the other way.
                velocityTracker.computeCurrentVelocity(1000);
                dispatchNestedPreFling(0, -(int) velocityTracker.getYVelocity());
                stopNestedScroll();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Moves the view to the Scroller's current position while its animation runs, and redraws
        // so the next frame calls this again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Scrolls by the clamped delta and returns it, so callers can work out how much was left
     * unconsumed.
     */
    @Override
    public int getOffsetAt(int dataY) {
        int finalDataY = clampScrollDelta(dataY);
        scrollBy(0, finalDataY);
        return finalDataY;
    }

    // Limits the vertical scroll delta so the scroll position stays within [min, max]
    private int clampScrollDelta(int dataY) {
        int y = 0;
        if (dataY > 0) {
            if (getCurrentScrollY() < getMaxScrollY()) {
                y = getCurrentScrollY() + dataY < getMaxScrollY() ?
                        dataY :  getMaxScrollY() - getCurrentScrollY();
            }
        } else {
            if (getCurrentScrollY() > getMinScrollY()) {
                y = getCurrentScrollY() + dataY > getMinScrollY() ?
                        dataY : getMinScrollY() - getCurrentScrollY();
            }
        }
        return y;
    }

    private int getCurrentScrollY() {
        return getScrollY();
    }

    private int getMaxScrollY() {
        // Content height is multiplied by the zoom scale to get pixels. On a page shorter than the
        // view, the result is negative, and positive deltas are then clamped to 0.
        return (int) (getContentHeight() * getScale()) - getMeasuredHeight();
    }

    private int getMinScrollY() {
        return 0;
    }

    @Override
    public int getNestedScrollingTop() {
        try {
            return ((ViewGroup)getParent().getParent()).getTop();
        }catch(Exception e){
            return 0;
        }
    }

    private NestedScrollingChildHelper getChildHelper() {
        // The helper is created and enabled on first use, so nested scrolling is on unless it is
        // switched off later.
        if (nestedScrollingHelper == null) {
            nestedScrollingHelper = new NestedScrollingChildHelper(this);
            nestedScrollingHelper.setNestedScrollingEnabled(true);
        }
        return nestedScrollingHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
