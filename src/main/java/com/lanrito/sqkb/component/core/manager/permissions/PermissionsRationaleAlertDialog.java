/*
 * A custom alert dialog with a message, one confirm button and an optional close icon, configured
 * through setters and built from its own layout when first shown. onCreate binds the stored fields
 * to views and starts a short enlarge animation on the confirm button. When that animation ends,
 * the listener callback starts an endless pulse that runs until dismiss cancels both animators.
 * Each button runs whichever rationale listener and DialogInterface listener are set, logs a click
 * for each one through PermissionsPingback, and then dismisses the dialog.
 */
package com.lanrito.sqkb.component.core.manager.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ex.sdk.android.expermissions.ui.rationale.listener.RationaleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.lanrito.sqkb.component.core.R;

/**
 * 获取权限拒绝说明提醒对话框
 */
public class PermissionsRationaleAlertDialog extends AlertDialog implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All configuration fields are read once in onCreate, so the setters must be called before the
     * dialog is first shown; later changes do not reach the views.
     */
    private String message;
    private boolean showCancel;
    private String confirmText;
    private DialogInterface.OnClickListener confirmClickListener;
    private DialogInterface.OnClickListener cancelClickListener;
    /**
     * Both animators are created in the constructor and only drive the scale of confirmView.
     */
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    private TextView confirmView;
    private RationaleClickListener confirmRationaleListener;
    private RationaleClickListener cancelRationaleListener;

    public PermissionsRationaleAlertDialog(@NonNull Context context) {
        super(context, R.style.Core_Dialog_Theme_Normal);
        // Enter grows the confirm button from 1.0 to 1.05 over 250 ms; exit then swings it between
        // 1.05 and 0.9 in 500 ms legs.
        enterAnimator = ValueAnimator.ofFloat(1.0F, 1.05F).setDuration(250);
        exitAnimator = ValueAnimator.ofFloat(1.05F, 0.9F).setDuration(500);
    }

    /**
     * Only stores the text, which bindMessage shows in tvDesc rather than in AlertDialog's own
     * message area; this String overload is the one chosen for String arguments.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setConfirmRationaleListener(RationaleClickListener listener) {
        confirmRationaleListener = listener;
    }

    public void setCancelRationaleListener(RationaleClickListener listener) {
        cancelRationaleListener = listener;
    }

    /**
     * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through Dialog.
     */
    public void setConfirmClickListener(OnClickListener listener) {
        confirmClickListener = listener;
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancelClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23382, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        super.onCreate(savedInstanceState);
        // Views must exist before setupViews looks them up, and the enter animation starts only
        // after confirmView is assigned, so applyScale has a target.
        setContentView(R.layout.core_permissions_rationale_dialog);
        setupViews();
        startEnterAnimation();

    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23383, new Class[0], Void.TYPE).isSupported) return;
        super.dismiss();
        cancelAnimations();
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23384, new Class[0], Void.TYPE).isSupported) return;
        bindMessage();
        setupConfirmButton();
        setupCancelButton();
    }

    private void bindMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23385, new Class[0], Void.TYPE).isSupported) return;
        TextView tvDesc = findViewById(R.id.tvDesc);
        tvDesc.setText(message);
    }

    private void setupConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23386, new Class[0], Void.TYPE).isSupported) return;
        // confirmView is kept as a field because applyScale scales it on every animation frame.
        confirmView = findViewById(R.id.tvConfirm);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23393, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // The rationale and DialogInterface listeners are checked independently, so if
                // both pairs are set, both fire and two click events are logged; the factory sets
                // only one pair per dialog.
                if (confirmRationaleListener != null) {
                    confirmRationaleListener.onClick(v);
                    PermissionsPingback.logAlertClickWithMessage(1, message, "alert_rationale");
                }
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(PermissionsRationaleAlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                    PermissionsPingback.logAlertClickWithMessage(1, message, "alert_setting");
                }
                // The dialog closes after any confirm click, even when no listener is set.
                dismiss();
            }
        });
    }

    private void setupCancelButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23387, new Class[0], Void.TYPE).isSupported) return;
        // When showCancel is false, the close icon keeps the layout's visibility and gets no click
        // handler here.
        if (!showCancel) {
            return;
        }
        ImageView ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setVisibility(View.VISIBLE);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23394, new Class[]{View.class}, Void.TYPE).isSupported) return;
                if (cancelRationaleListener != null) {
                    cancelRationaleListener.onClick(v);
                    PermissionsPingback.logAlertClickWithMessage(0, message, "alert_rationale");
                }
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(PermissionsRationaleAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    PermissionsPingback.logAlertClickWithMessage(0, message, "alert_setting");
                }
                dismiss();
            }
        });
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 23388, new Class[]{Animator.class}, Void.TYPE).isSupported) return;
        startPulseAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    private void startEnterAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23389, new Class[0], Void.TYPE).isSupported) return;
        if (enterAnimator != null) {
            enterAnimator.addListener(this);
            enterAnimator.addUpdateListener(animation -> applyScale(animation));
            enterAnimator.setInterpolator(new DecelerateInterpolator());
            enterAnimator.start();
        }
    }

    private void startPulseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23390, new Class[0], Void.TYPE).isSupported) return;
        if (exitAnimator != null) {
            exitAnimator.addUpdateListener(animation -> applyScale(animation));
            exitAnimator.setInterpolator(new DecelerateInterpolator());
            exitAnimator.setRepeatMode(ValueAnimator.REVERSE);
            // REVERSE with INFINITE repeats makes the scale go from 1.05 to 0.9 and back without
            // end, for example 0.9 at 500 ms and 1.05 again at 1000 ms, until cancelled.
            exitAnimator.setRepeatCount(ValueAnimator.INFINITE);
            exitAnimator.start();
        }
    }

    private void applyScale(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23391, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) return;
        if (confirmView != null) {
            // The animated value is a boxed Float from ofFloat, unboxed by the cast.
            float scale = (float) animation.getAnimatedValue();
            confirmView.setScaleX(scale);
            confirmView.setScaleY(scale);
        }
    }

    /**
     * Cancelling enterAnimator first matters: cancelling a running animator also calls
     * onAnimationEnd, which would start the pulse, and cancelling exitAnimator afterwards stops it
     * again.
     */
    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23392, new Class[0], Void.TYPE).isSupported) return;
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
    }
}
