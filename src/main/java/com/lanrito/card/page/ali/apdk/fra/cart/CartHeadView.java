/*
 * Builds and drives the header of the cart screen. It inflates the layout and binds a loading
 * layer, two scrolling number views with placeholder bars, and an action image, then moves between
 * three states as coupon results arrive. A caller feeds it onResult or onNoResult and ends loading
 * with hideLoading. The state these calls choose is passed back through CartHeaderListener on help
 * and action clicks and when loading finishes, while the visible flag keeps fades of the loading
 * layer from repeating. Every method first offers its call to PatchProxy and, when isSupported is
 * true, returns that result instead of running its body.
 */
package com.lanrito.card.page.ali.apdk.fra.cart;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.text.TextScrollNumView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

// 购物车acitvity头
public class CartHeadView extends ActivityContentView implements View.OnClickListener, TextScrollNumView.OnScrollNumListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks to the owning screen; the help, action and loading-finished calls carry the
     * current state (1, 2 or 3) so the owner can react per state.
     */
    public interface CartHeaderListener {

        void onBackClick(View view);

        void onHelpClick(View view, int state);

        void onActionClick(View view, int state);

        void onLoadingFinished(int state);

        /**
         * Fired only when a positive total differs from the last stored one; see
         * onLoadingFinished(int).
         */
        void onAmountChanged(int amount);
    }

    private FrameLayout loadingLayout;

    private TextScrollNumView countView;
    private ImageView countNoneView;
    private TextScrollNumView amountView;
    private ImageView amountNoneView;
    private ImageView actionTextView;

    /**
     * True once the loading layer is opaque or its fade-in has started; it is set when an
     * animation starts, not when it ends, so a second call during a 200 ms fade sees the final
     * value.
     */
    private boolean visible;
    // 当前状态(1.未获取; 2.无可领取优惠券; 3.有可领取优惠券)
    private int state;
    // 当前累计优惠券总额
    private int amount;

    /**
     * May be null; every callback is skipped then.
     */
    private CartHeaderListener listener;

    /**
     * The flag is boxed and handed to the superclass; onCreateView looks for it as the first extra
     * argument.
     */
    public CartHeadView(Activity context, boolean isShowBack) {
        super(context, Boolean.valueOf(isShowBack));
    }

    @Override
    public View onCreateView(Activity context, ViewGroup parentView, Object... objects) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parentView, objects}, this, changeQuickRedirect, false, 7476, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View headView = context.getLayoutInflater().inflate(R.layout.page_ali_web_cart_head, null);
        // Defaults to showing the back icon when no Boolean arrives as the first extra argument.
        boolean isShowBack = true;
        if (objects != null && objects[0] instanceof Boolean) {
            isShowBack = (boolean) objects[0];
        }
        initView(headView, isShowBack);
        return headView;
    }

    private void initView(View headView, boolean isShowBack) {
        if (PatchProxy.proxy(new Object[]{headView, new Byte(isShowBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7477, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: loadingLayout and the count views must be bound before updateIcons and
        // showLoading touch them.
        initTitleBar(headView, isShowBack);
        // Binds loadingLayout, which showLoading below and all later fades use.
        onBackClick(headView);
        bindCountViews(headView);
        updateIcons(headView.getContext());
        // Starts with the loading layer fully opaque and no animation, which also sets visible to
        // true.
        showLoading(false);
    }

    private void initTitleBar(View view, boolean isShowBack) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isShowBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7478, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View backIcon = view.findViewById(R.id.ivTitleBack);
        // When the back icon is hidden no click listener is attached, so onClick never receives
        // ivTitleBack.
        if (isShowBack) {
            backIcon.setOnClickListener(this);
            ViewUtils.setVisible(backIcon);
        } else {
            ViewUtils.setInvisible(backIcon);
        }

        // 小助手
        view.findViewById(R.id.tvTitleHelp).setOnClickListener(this);
    }

    private void onBackClick(View headView) {
        if (PatchProxy.proxy(new Object[]{headView}, this, changeQuickRedirect, false, 7479, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingLayout = (FrameLayout) headView.findViewById(R.id.flLoading);
    }

    private void bindCountViews(View headView) {
        if (PatchProxy.proxy(new Object[]{headView}, this, changeQuickRedirect, false, 7480, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        countView = (TextScrollNumView) headView.findViewById(R.id.tvCount);
        TypefaceHelper.applyHeadlineTypeface(countView);
        // Count is shown as a whole number, so 3.8 mid-scroll reads as 3.
        countView.setOnScrollNumListener(value -> String.valueOf((int) value));
        countNoneView = (ImageView) headView.findViewById(R.id.ivCountNone);
        amountView = (TextScrollNumView) headView.findViewById(R.id.tvAmount);
        TypefaceHelper.applyHeadlineTypeface(amountView);
        // Amount text is built by format(float) in this class.
        amountView.setOnScrollNumListener(this);
        amountNoneView = (ImageView) headView.findViewById(R.id.ivAmountNone);
        // The whole flAction frame takes the click, while ivActionText only swaps its image per
        // state.
        headView.findViewById(R.id.flAction).setOnClickListener(this);
        actionTextView = (ImageView) headView.findViewById(R.id.ivActionText);
    }

    public void setListener(CartHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Fades the loading layer in from alpha 0 to 1 over 200 ms when it is not visible; it leaves
     * the state and numbers unchanged.
     */
    public void onNoResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!visible) {
            ValueAnimator anim = new ValueAnimator();
            anim.setFloatValues(0f, 1f);
            anim.setDuration(200);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 7493, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    loadingLayout.setAlpha((Float) animator.getAnimatedValue());
                }
            });
            anim.start();
            // Set at once so repeated calls during the fade do not start another animation.
            visible = true;
        }
    }

    /**
     * With anim false the alpha jumps to 1; with true it fades from 0 to 1 over 200 ms. Either way
     * visible ends true, and a call while already visible does nothing.
     */
    private void showLoading(boolean anim) {
        if (PatchProxy.proxy(new Object[]{new Byte(anim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7482, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            return;
        }
        if (anim) {
            ValueAnimator processAnim = new ValueAnimator();
            processAnim.setFloatValues(0, 1f);
            processAnim.setDuration(200);
            processAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 7494, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    loadingLayout.setAlpha((Float) animator.getAnimatedValue());
                }
            });
            processAnim.start();
        } else {
            loadingLayout.setAlpha(1f);
        }
        visible = true;
    }

    /**
     * Fades the layer out over 200 ms only if visible, but tells the listener the current state
     * even when nothing was faded.
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            ValueAnimator anim = new ValueAnimator();
            anim.setFloatValues(1f, 0f);
            anim.setDuration(200);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 7495, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    loadingLayout.setAlpha((Float) animator.getAnimatedValue());
                }
            });
            anim.start();
            visible = false;
        }
        if (listener != null) {
            listener.onLoadingFinished(state);
        }
    }

    public void onResult(FindCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7484, new Class[]{FindCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null results leave the header as it is.
        if (result == null) {
            return;
        }
        // Both values must be positive to show numbers; count 3 with amount 0, for example, falls
        // to the strategy state (2).
        if (result.getCount() > 0 && result.getAmount() > 0) {
            showCountAndAmount(result.getCount(), result.getAmount());
            onLoadingFinished(result.getAmount());
        } else {
            showStrategyState();
        }
    }

    /**
     * Stores the new total and notifies only on change; amount starts at 0, so a first total of 25
     * fires onAmountChanged(25) and a repeated 25 fires nothing.
     */
    private void onLoadingFinished(int totalAmount) {
        if (PatchProxy.proxy(new Object[]{new Integer(totalAmount)}, this, changeQuickRedirect, false, 7485, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.amount != totalAmount) {
            this.amount = totalAmount;
            if (listener != null) {
                listener.onAmountChanged(totalAmount);
            }
        }
    }

    /**
     * Sets the not-fetched look: a white bar in each number slot, the reload action image and
     * state 1.
     */
    private void updateIcons(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7486, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        countNoneView.setImageDrawable(createIconDrawable(context));
        amountNoneView.setImageDrawable(createIconDrawable(context));
        actionTextView.setImageResource(R.drawable.ic_page_ali_cart_head_action_reload);
        state = 1;
    }

    private void showCountAndAmount(int count, int amount) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), new Integer(amount)}, this, changeQuickRedirect, false, 7487, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextViewUtils.setStartDrawable(countView, (Drawable) null);
        // Reset to 0 first so the second call, with true, scrolls up from zero for each new result
        // rather than from the previous value.
        countView.setNumber(0f, false);
        countView.setNumber(count, true);
        TextViewUtils.setStartDrawable(amountView, (Drawable) null);
        amountView.setNumber(0f, false);
        amountView.setNumber(amount, true);
        // Removing the bars lets the numbers show in their place.
        countNoneView.setImageDrawable(null);
        amountNoneView.setImageDrawable(null);
        actionTextView.setImageResource(R.drawable.ic_page_ali_cart_head_action_get);
        state = 3;
    }

    private void showStrategyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both numbers go to 0 with the flag true and the bars are cleared, so zeros replace the
        // placeholders.
        countView.setNumber(0f, true);
        amountView.setNumber(0f, true);
        countNoneView.setImageDrawable(null);
        amountNoneView.setImageDrawable(null);
        actionTextView.setImageResource(R.drawable.ic_page_ali_cart_head_action_strategy);
        state = 2;
    }

    /**
     * Builds the scrolling text for amountView: a styled span (size 19, white) followed by the
     * integer part of the value, so 12.7 renders as 12.
     */
    @Override
    public CharSequence format(float number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(number)}, this, changeQuickRedirect, false, 7489, new Class[]{Float.TYPE}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpanUtils.createSpannableWithStyle("", 19, 0xFFFFFFFF, true));
        ssb.append(String.valueOf((int) number));
        return ssb;
    }

    /**
     * Lets the caller set the alpha directly; only 1 or more counts as visible, so after 0.5 the
     * next showLoading or onNoResult fades in again.
     */
    public void setLoadingAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 7490, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadingLayout.setAlpha(alpha);
        this.visible = alpha >= 1;
    }

    /**
     * Makes a new white 19 by 3 dp bar with 3 dp corners on each call, so each placeholder view
     * gets its own instance.
     */
    private Drawable createIconDrawable(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7491, new Class[]{Context.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setSize(DensityUtils.dpToPx(context, 19.0F), DensityUtils.dpToPx(context, 3.0F));
        bg.setCornerRadius(DensityUtils.dpToPx(context, 3.0F));
        bg.setColor(0xFFFFFFFF);
        return bg;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7492, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are ignored while no listener is set; otherwise they are routed by view id, with
        // state passed to the help and action callbacks.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.ivTitleBack) {
            listener.onBackClick(v);
        } else if (v.getId() == R.id.tvTitleHelp) {
            listener.onHelpClick(v, state);
        } else if (v.getId() == R.id.flAction) {
            listener.onActionClick(v, state);
        }
    }
}
