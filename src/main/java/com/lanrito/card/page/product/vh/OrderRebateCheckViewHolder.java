/*
 * Shows an order-check strip on the detail page that switches between an idle prompt and a loading
 * state, in which the text counts down the seconds of a check. In the idle prompt an arrow nudges
 * sideways and a light band sweeps across. The child views and the timer are built once, lazily,
 * by whichever of bindCoupon, a tap or setWaiting comes first. A tap starts the check: the idle
 * views hide, the timer starts and the listener hears onCheckStart. When the timer finishes,
 * setWaiting(true) restores the idle state and the listener hears onCheckFinish, while the shared
 * checking flag stops the light runnable and reattachment from starting animations mid-check. Each
 * method first returns early when PatchProxy.proxy reports the call as supported.
 */
package com.lanrito.card.page.product.vh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 详情页 - 订单检测动画，闲置状态或者loading动画
 */
public class OrderRebateCheckViewHolder extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout container;
    private LinearLayout idleLayout;
    private View lightView;
    private ImageView arrowView;
    private SqkbTextView checkText;
    private TextView loadingText;
    private CountDownTimer2 countDownTimer;
    /**
     * Countdown length in milliseconds, which becomes the timer's start time in initCountDown, so
     * a value set through setTimeOut before the first init still takes effect.
     */
    private long timeOut = 20000;// 毫秒
    /**
     * Guards initOnce; the attach and detach hooks also return early while it is false, because
     * the views and animators don't exist yet.
     */
    private boolean initialized;
    /**
     * True from startCountDown until stopCountDown; a tap while it is true is ignored, and
     * stopCountDown only pauses the timer when it is set.
     */
    private boolean checking;// 校验中
    /**
     * Holds what ViewUtils.setVisible returned for the idle layout in showIdleViews; hideIdleViews
     * does not reset it.
     */
    private boolean idleShowing;
    private ValueAnimator arrowAnimator;
    private ValueAnimator lightAnimator;
    /**
     * Marks that the idle animations must start on the next attach; it is set on detach if the
     * arrow was running, or in showIdleViews while the view is detached, and onAttachedToWindow
     * clears it.
     */
    private boolean animPaused;

    private OrderRebateListener listener;

    /**
     * Callbacks at the two ends of a check: onCheckStart after a tap starts the timer, and
     * onCheckFinish after the timer finishes and the idle state is back.
     */
    public interface OrderRebateListener {
        void onCheckStart();

        void onCheckFinish();
    }

    public OrderRebateCheckViewHolder(Context context) {
        super(context);
    }

    public OrderRebateCheckViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OrderRebateListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the artwork and text colours for the coupon: the intv4 look with white text when intv4
     * is 1 or the coupon came from the search source, otherwise the red-text look. It initialises
     * the views first, so it may be the very first call on this view.
     */
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 14776,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        initOnce();
        boolean isIntv = (coupon != null && coupon.getIntv4() == 1) || CouponHelper.isFromSearchSource(coupon);
        if (isIntv) {
            container.setBackgroundResource(R.mipmap.page_detail_order_animated_bg_intv4);
            checkText.setText("点我上传订单号领现金");
            checkText.setTextColor(Color.WHITE);
            loadingText.setTextColor(Color.WHITE);
            arrowView.setImageResource(R.mipmap.page_detail_order_animated_arrow_intv4);
        } else {
            container.setBackgroundResource(R.drawable.page_detail_order_animated_bg);
            checkText.setText("已下单？点我领取返现");
            checkText.setTextColor(getContext().getResources().getColor(R.color.cp_text_red));
            loadingText.setTextColor(getContext().getResources().getColor(R.color.cp_text_red));
            arrowView.setImageResource(R.mipmap.page_detail_order_animated_arrow);
        }
    }

    private void initOnce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14777,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs its body only once; later calls leave the views, the timer and the click wiring
        // untouched.
        if (!initialized) {
            findViews();
            initCountDown();
            // Goes through super because this class overrides setOnClickListener to do nothing, so
            // listeners set from outside are dropped and only this holder's onClick receives taps.
            super.setOnClickListener(this);
            initialized = true;
        }
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14778,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // container is this holder itself and the background set in bindCoupon lands on it.
        container = (FrameLayout) inflater.inflate(R.layout.page_detail_order_animation, this);


        idleLayout = (LinearLayout) container.findViewById(R.id.llIdleDiv);
        lightView = container.findViewById(R.id.vIdleLight);
        arrowView = (ImageView) container.findViewById(R.id.ivIdleArrow);
        loadingText = (TextView) container.findViewById(R.id.tvLoadingText);

        checkText = (SqkbTextView) findViewById(R.id.order_check_text);
    }

    private void initCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14779,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer counts from timeOut down to 0 in 1000 ms steps; one instance is kept for the
        // whole life of the view.
        countDownTimer = new CountDownTimer2();
        countDownTimer.setStartTime(timeOut);
        countDownTimer.setEndTime(0);
        countDownTimer.setInterval(1000);
        countDownTimer.setTickDelay(1000);
        countDownTimer.setRunning(true);
        countDownTimer.setListener(new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick(long millisUtilFinished) {
                if (PatchProxy.proxy(new Object[]{millisUtilFinished}, this, changeQuickRedirect, false, 14797,
                        new Class[]{long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Truncating division: 15500 ms left gives 15, which shows as "(15秒)".
                long second = millisUtilFinished / 1000L;
                updateCountText(second);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14798,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A timeout returns to the idle state with animations on, and stopCountDown inside
                // setWaiting clears checking before the listener hears onCheckFinish.
                setWaiting(true);

                if (listener != null) {
                    listener.onCheckFinish();
                }
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!initialized) {
            return;
        }
        // Remembers whether the idle animation was running so that reattaching can resume it,
        // since both animators are cancelled right below.
        animPaused = arrowAnimator != null && arrowAnimator.isRunning();
        stopArrowAnimation();
        stopLightAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            return;
        }
        // Resumes only if no check started in the meantime; the flag is cleared either way, so a
        // later attach won't restart stale animations.
        if (animPaused && !checking) {
            startArrowAnimation();
            startLightAnimation();
        }
        animPaused = false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14780,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        initOnce();
        // Taps during a check are ignored, so the countdown is not restarted.
        if (!checking) {
            showLoadingState();
            startCountDown();
        }
    }

    /**
     * Ends any check by pausing the timer and returns to the idle state, with showAnim choosing
     * whether the arrow and light animations run. The timer's onFinish also calls it.
     */
    public void setWaiting(boolean showAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(showAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14781,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        initOnce();
        stopCountDown();
        showIdleState(showAnim);
    }

    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14782,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The guard keeps onCheckStart from firing twice for one check.
        if (!checking) {
            countDownTimer.start();
            checking = true;

            if (listener != null) {
                listener.onCheckStart();
            }
        }
    }

    private void stopCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14783,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checking) {
            // Pauses rather than replacing the timer; the same CountDownTimer2 instance is started
            // again on the next tap.
            countDownTimer.pause();
            checking = false;
        }
    }

    private void showIdleState(boolean showAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(showAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14784,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showIdleViews(showAnim);
        hideLoadingText();
    }

    private void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14785,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoadingText();
        hideIdleViews();
    }

    public boolean isIdleShowing() {
        return idleShowing;
    }

    private void showIdleViews(boolean showAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(showAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14786,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the result of ViewUtils.setVisible so that isIdleShowing can report it.
        idleShowing = ViewUtils.setVisible(idleLayout);
        ViewUtils.setVisible(lightView);

        // A detached view (the check timed out after the page went away) starts its animations
        // on attach instead.
        animPaused = showAnim && !isAttachedToWindow();
        if (showAnim && !animPaused) {
            startArrowAnimation();
            startLightAnimation();
        }
    }

    private void hideIdleViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14787,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(idleLayout);
        ViewUtils.setInvisible(lightView);

        // Stopping here keeps idle animations from running behind the loading text.
        stopArrowAnimation();
        stopLightAnimation();
    }

    private void startArrowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14788,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns while the arrow is already running, so repeated idle transitions don't stack
        // animators.
        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            return;
        }
        arrowAnimator = new ValueAnimator();
        arrowAnimator.setDuration(333);
        int arrowWidth1 = 0;
        // The arrow slides between 0 and 6dp, converted to pixels, over 333 ms and reverses
        // forever, so one swing out and back takes 666 ms; at density 2, for example, the offset
        // runs from 0 to 12 px.
        int arrowWidth2 = DensityUtils.dpToPx(getContext(), 6.0F);
        arrowAnimator.setIntValues(arrowWidth1, arrowWidth2);
        arrowAnimator.setInterpolator(new LinearInterpolator());
        arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14799,
                        new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                arrowView.setTranslationX((int) animation.getAnimatedValue());
            }
        });
        arrowAnimator.start();
    }

    private void stopArrowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14789,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulls the animator after cancelling so the next start builds a fresh one.
        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
    }

    private void startLightAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14790,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read once to decide between starting now and starting after layout; the runnable reads
        // the width again because a posted run happens after layout.
        int lightWidth = lightView.getWidth();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14800,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A posted run can land after a tap has started a check, so it gives up in that
                // case, and also when a sweep is already running.
                if (checking) {
                    return;
                }
                if (lightAnimator != null && lightAnimator.isRunning()) {
                    return;
                }
                int lightWidth = lightView.getWidth();
                lightAnimator = new ValueAnimator();
                lightAnimator.setDuration(666 + 000);
                // The band moves from fully off the left edge to the container's right edge, then
                // restarts: with a 40 px band in a 300 px container, translationX goes from -40 to
                // 300.
                lightAnimator.setIntValues(-lightWidth, container.getWidth());
                lightAnimator.setInterpolator(new LinearInterpolator());
                lightAnimator.setRepeatMode(ValueAnimator.RESTART);
                lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
                lightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14801,
                                new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        lightView.setTranslationX((int) animation.getAnimatedValue());
                    }
                });
                lightAnimator.start();
            }
        };
        // 未完成布局时宽度为0，等布局后再开始
        if (lightWidth > 0) {
            runnable.run();
        } else {
            container.post(runnable);
        }
    }

    private void stopLightAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14791,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lightAnimator != null && lightAnimator.isRunning()) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
    }

    /**
     * Before initialisation only the field changes and initCountDown reads it later; afterwards
     * the timer's start time is updated as well.
     */
    public void setTimeOut(long timeOut) {
        if (PatchProxy.proxy(new Object[]{new Long(timeOut)}, this, changeQuickRedirect, false, 14792,
                new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.timeOut = timeOut;
        if (countDownTimer != null) {
            countDownTimer.setStartTime(timeOut);
        }
    }

    private void showLoadingText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14793,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(loadingText);
        // Cleared so the loading text stays blank until the first onTick writes the seconds.
        loadingText.setText("");
    }

    private void hideLoadingText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14794,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(loadingText);
        loadingText.setText("");
    }

    private void updateCountText(long second) {
        if (PatchProxy.proxy(new Object[]{new Long(second)}, this, changeQuickRedirect, false, 14795,
                new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadingText.setText(String.format("正在确认订单...(%s秒)", second));
    }

}
