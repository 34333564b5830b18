/*
 * Shows a centred loading dialog whose message cycles through trailing dots, and calls
 * JumpFinishListener when the cycle ends. show refuses to run for a missing or finishing owner
 * activity. Otherwise it fills the purchase description from the event and coupon, then starts a
 * ValueAnimator unless one is already running. Each animation frame rewrites the message, and when
 * the animation ends the listener fires. dismiss and cancel release the animator first, so closing
 * the dialog early stops the cycle without reaching the listener.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

public class JumpTaobaoDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView msgView;

    private TextView buyDescView;

    /**
     * Four frames indexed by value % 4: blank, one, two and three dots. Each is three characters
     * wide, so the text length stays constant.
     */
    private String[] dots = {"   ", ".  ", ".. ", "..."};

    /**
     * Read at creation and on every frame, so a setLoadingText call made after creation shows only
     * from the next animation frame on.
     */
    private String loadingText = "正在跳转淘宝";

    private ValueAnimator animator;

    private JumpFinishListener listener;

    private boolean autoJump;

    private ImageView hongbaoView;

    private HseckillEvent event;

    private Coupon coupon;

    public JumpTaobaoDialog(Activity activity, HseckillEvent event, Coupon coupon, boolean autoJump) {
        super(activity);
        // show and updateLoadingText both check this owner activity before touching the window or
        // the views.
        setOwnerActivity(activity);
        this.autoJump = autoJump;
        this.event = event;
        this.coupon = coupon;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5579, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_hseckill_jump_tb);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        initViews();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5580, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        releaseAnimator();
        super.dismiss();
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5581, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        releaseAnimator();
        super.cancel();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5582, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        msgView = (TextView) findViewById(R.id.tvMsg);
        buyDescView = (TextView) findViewById(R.id.tvBuyDesc);
        hongbaoView = findViewById(R.id.ivTopHongBao);
        if (msgView != null) {
            msgView.setText(loadingText);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5583, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Showing a dialog for a finishing activity's window fails on Android, so the call returns
        // silently instead. No animation or listener callback follows.
        if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
            return;
        }

        super.show();

        // Both values are needed; if either is null the description keeps its layout text. Product
        // coupons use the pay-first wording and others the coupon-first wording. For example, a
        // pay amount of 9.9 and a rebate of 5 fill the two %s slots in that order.
        if (event != null && coupon != null) {
            if (coupon.isProductType()) {
                buyDescView.setText(String.format("下单先付%s元，回来领%s元红包", event.getPayMoney(), event.getRebateMoney()));
            } else {
                buyDescView.setText(String.format("领券后付%s元，回来领%s元红包", event.getPayMoney(), event.getRebateMoney()));
            }
        }

        // A repeated show while the animation runs keeps the current cycle. It neither restarts
        // the cycle nor adds a second end listener.
        if (animator != null && animator.isRunning()) {
            return;
        }

        // ofInt(0, 4) over 1000 ms with one repeat plays twice, about two seconds in all, before
        // onAnimationEnd fires once.
        animator = ValueAnimator.ofInt(0, 4).setDuration(1000);
        animator.setRepeatCount(1);
        animator.addUpdateListener(animation -> updateLoadingText(animation));
        animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5586, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void updateLoadingText(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5585, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }

        if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
            return;
        }

        // The value runs from 0 to 4, so 4 % 4 wraps back to the blank frame. For example, value 2
        // appends dots[2], two dots and a space.
        int value = (int) animation.getAnimatedValue();
        msgView.setText(loadingText + dots[value % dots.length]);
    }

    private void releaseAnimator() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5584, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Listeners are removed before cancel, because cancelling a running animator also delivers
        // onAnimationEnd, which would otherwise call onFinish after the dialog closed. Nulling the
        // field lets a later show start a fresh animator.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Returns this so setListener and setLoadingText can be chained; the listener is read only
     * when the animation ends.
     */
    public JumpTaobaoDialog setListener(JumpFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public JumpTaobaoDialog setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public interface JumpFinishListener {
        void onFinish();
    }
}
