package com.lanrito.card.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a view a little while it is pressed and restores it on release, as touch feedback for
 * the main tabs. The touch is not consumed, so clicks still reach the view.
 */
public class ScaleTouchListener implements View.OnTouchListener {

    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 100L;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
            default:
                break;
        }
        return false;
    }
}
