package com.lanrito.card.refactor.common.view.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container that watches the finger slide over its content and reports it to a
 * {@link SlidingListener}. It never consumes the touch, so the content still scrolls and clicks.
 */
public class SlidingLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public interface SlidingListener {
        /**
         * The finger moved; slideOffset is the vertical distance moved as a fraction of the
         * layout's height (negative when moving up).
         */
        void onSliding(View slidingView, float slideOffset);

        /**
         * The sliding state changed to one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
         */
        void onSlidingStateChanged(View slidingView, int slidingState);

        /**
         * The slide ended and the content came to rest in the given state.
         */
        void onSlidingSettled(View slidingView, int slidingState);
    }

    private final int touchSlop;
    private SlidingListener slidingListener;
    private int slidingState = STATE_IDLE;
    private float downX;
    private float downY;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlidingListener(SlidingListener listener) {
        this.slidingListener = listener;
    }

    public SlidingListener getSlidingListener() {
        return slidingListener;
    }

    public int getSlidingState() {
        return slidingState;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void trackTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (slidingState != STATE_DRAGGING && Math.hypot(dx, dy) > touchSlop) {
                    setSlidingState(STATE_DRAGGING);
                }
                if (slidingState == STATE_DRAGGING && slidingListener != null) {
                    slidingListener.onSliding(this, getHeight() > 0 ? dy / getHeight() : 0f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slidingState == STATE_DRAGGING) {
                    setSlidingState(STATE_SETTLING);
                    setSlidingState(STATE_IDLE);
                    if (slidingListener != null) {
                        slidingListener.onSlidingSettled(this, STATE_IDLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setSlidingState(int state) {
        if (slidingState == state) {
            return;
        }
        slidingState = state;
        if (slidingListener != null) {
            slidingListener.onSlidingStateChanged(this, state);
        }
    }
}
