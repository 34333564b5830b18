package com.lanrito.card.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view (the buy button of a collected coupon) that slowly pulses in size while it is
 * attached to a window, to draw the eye.
 */
public class CpBreathTextView extends CpTextView {

    private static final long BREATH_DURATION = 800L;
    private static final float BREATH_SCALE = 1.08f;

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    public CpBreathTextView(Context context) {
        super(context);
    }

    public CpBreathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpBreathTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBreath();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBreath();
        super.onDetachedFromWindow();
    }

    public void startBreath() {
        stopBreath();
        scaleXAnimator = createAnimator("scaleX");
        scaleYAnimator = createAnimator("scaleY");
        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    public void stopBreath() {
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    private ObjectAnimator createAnimator(String property) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 1f, BREATH_SCALE, 1f);
        animator.setDuration(BREATH_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
