package com.lanrito.card.view.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb that slides between the ends.
 * With event interception turned off ({@code setCanIntercepEvent(false)}), a tap does not toggle
 * the switch but tells the intercept listener, which decides and sets the state itself.
 */
public class SwitchButton extends CompoundButton {

    private static final int DEFAULT_DURATION = 250;
    private static final int COLOR_ON = 0xFFFF2220;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private int animationDuration = DEFAULT_DURATION;
    private boolean canIntercepEvent = true;
    private OnInterceptEventListener interceptEventListener;
    /**
     * Thumb position from 0 (off) to 1 (on).
     */
    private float thumbFraction;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
        thumbFraction = isChecked() ? 1f : 0f;
    }

    public void setCanIntercepEvent(boolean canIntercepEvent) {
        this.canIntercepEvent = canIntercepEvent;
    }

    public void setInterceptEventListener(OnInterceptEventListener listener) {
        this.interceptEventListener = listener;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    @Override
    public boolean performClick() {
        if (!canIntercepEvent) {
            // The tap is handed to the listener; the shown state changes only when it sets one.
            if (interceptEventListener != null) {
                interceptEventListener.onInterceptEvent();
            }
            return true;
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateThumb(checked ? 1f : 0f);
        } else {
            thumbFraction = checked ? 1f : 0f;
            invalidate();
        }
    }

    private void animateThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // The super constructor may set the state before this view is ready to animate.
        if (animationDuration <= 0 || !isAttachedToWindow()) {
            thumbFraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbFraction, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        trackRect.set(left, top, right, bottom);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, thumbFraction));
        canvas.drawRoundRect(trackRect, height / 2f, height / 2f, paint);
        float inset = height * 0.08f;
        float radius = height / 2f - inset;
        float cx = left + height / 2f + (right - left - height) * thumbFraction;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + height / 2f, radius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public interface OnInterceptEventListener {
        void onInterceptEvent();
    }
}
