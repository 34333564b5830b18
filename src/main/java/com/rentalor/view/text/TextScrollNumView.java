/*
 * Shows a number as text and can animate it from the value on screen to a new one over 500 ms.
 * setNumber either cancels any running animator and starts a fresh ValueAnimator, or writes the
 * value straight away. The animator then calls back onAnimationUpdate on each frame and
 * onAnimationEnd at the finish, and these share currentNumber and targetNumber with setNumber. All
 * text goes through setNumText, which uses the listener's format when one is set.
 */
package com.rentalor.view.text;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ex.sdk.text.StringUtils;

/**
 * 滚动数字控件
 */
public class TextScrollNumView extends AppCompatTextView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the running animation, or null when none is pending; the end and cancel callbacks
     * reset it.
     */
    private ValueAnimator animator;
    /**
     * Last value shown, from a frame or a direct set; the next animation starts here, so a restart
     * continues from where a cancelled one stopped.
     */
    private float currentNumber;
    /**
     * Written by the end callback so the final text is the exact value rather than a two-decimal
     * frame.
     */
    private float targetNumber;
    private OnScrollNumListener listener;

    public TextScrollNumView(Context context) {
        super(context);
    }

    public TextScrollNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //region util method
    //---------------------------------------------------
    //#功能: 一些通用方法
    //---------------------------------------------------
    //region public method
    //---------------------------------------------------
    //#功能: 公共函数
    //---------------------------------------------------

    /**
     * 设置滚动数字改变的监听器
     * @param listener 监听器
     */
    public void setOnScrollNumListener(OnScrollNumListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数值
     *
     * @param value     要设置的数值
     * @param animation 是否播放动画
     */
    public void setNumber(float value, boolean animation) {
        // Cancelling calls onAnimationCancel and then onAnimationEnd; the cancel callback nulls
        // animator first, so the old animation's end callback returns without writing its target.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        if (animation) {
            targetNumber = value;
            animator = new ValueAnimator();
            // Runs from the shown value, e.g. currentNumber 10 and value 20 gives frames 10 to 20.
            animator.setFloatValues(currentNumber, value);
            animator.setDuration(500);
            animator.addUpdateListener(this);
            animator.addListener(this);
            animator.start();
        } else {
            // Both fields are updated so that a later animated call starts from this value.
            currentNumber = value;
            targetNumber = value;
            setNumText(value);
        }
    }

    // 滚动接口
    public interface OnScrollNumListener {
        /**
         * 滚动的数字格式化
         *
         * @param value 数字
         * @return          格式化后的文本
         */
        CharSequence format(float value);
    }
    //endregion

    //region ValueAnimator.AnimatorUpdateListener
    //---------------------------------------------------
    //#功能: ValueAnimator.AnimatorUpdateListener
    //---------------------------------------------------

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentNumber = (float) animation.getAnimatedValue();

        // --------------------------- 设置文本 -----------------------------------
        setNumText((float) Math.round(currentNumber * 100) / 100);
        // --------------------------- End: 设置文本 -----------------------------------
    }
    //endregion

    //region Animator.AnimatorListener
    //---------------------------------------------------
    //#功能: Animator.AnimatorListener
    //---------------------------------------------------

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips end callbacks from an animator that has been cancelled or replaced.
        if (animator != animation) {
            return;
        }
        animator = null;
        setNumText(targetNumber);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Clearing here makes the end callback that follows a cancel return early.
        animator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
    //endregion

    //region private method
    //---------------------------------------------------
    //#功能: 一些私有的方法
    //---------------------------------------------------

    private void setNumText(float value){
        CharSequence text = null;
        if (listener != null) {
            text = listener.format(value);
        }

        // A null or empty formatted text falls back to the raw float, e.g. 12.5 gives "12.5".
        setText(StringUtils.isEmpty(text) ? String.valueOf(value) : text);
    }
    //endregion
    //endregion
}
