/*
 * Shows a centered, full-width dialog with a two-span title and two buttons: one dismisses the
 * dialog, the other launches another app's launcher activity and then dismisses. After either
 * button's own action, every click is also passed to the static shareListener, so one listener set
 * on the class receives clicks from whichever instance is showing. The dialog also has a scale
 * pulse for the launch button: startPulseAnimation runs scaleDownAnimator without end, and
 * updateScale copies each animated value into the button's X and Y scale.
 */
package com.lanrito.card.page.product.goods.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.view.CpTextView;

/**
 * 商品 领取福利dialog
 */
public class GoodsClipboardShareDialog extends BaseDialog implements Animator.AnimatorListener, View.OnClickListener, ScreenConstants {

    /**
     * Passed to every PatchProxy.proxy call; when that call reports isSupported, a patch has
     * handled the method and the body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so all instances share it and it outlives any one dialog; a null value just skips
     * the callback in onClick.
     */
    public static OnShareClickListener shareListener;

    private CpTextView titleView;
    private View closeButton;
    private View wxButton;

    private ValueAnimator scaleUpAnimator;
    private ValueAnimator scaleDownAnimator;

    public GoodsClipboardShareDialog(Context context) {
        super(context);
        scaleUpAnimator = ValueAnimator.ofFloat(1.0f, 1.05f).setDuration(250);
        // Runs 1.05 down to 0.9 over 500 ms; with the repeat settings in startPulseAnimation the
        // button swings 1.05 → 0.9 → 1.05, one full pulse per second.
        scaleDownAnimator = ValueAnimator.ofFloat(1.05f, 0.9f).setDuration(500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14087, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_clipboard_share_dialog);
        getWindow().setGravity(Gravity.CENTER);
        // This must run after setContentView so the window is already sized.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews finds its views with findViewById, so it needs the layout set above.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (CpTextView) findViewById(R.id.tvDialogTitle);

        // The title joins two spans in one builder, both at size 14; only the second is Color.RED,
        // so just the trailing words stand out.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.createSpannable("分享口令已复制\n去微信粘贴给好友", 14));
        builder.append(SpanUtils.createSpannableWithSize("领返现", 14, Color.RED));
        titleView.setText(builder);

        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);

        wxButton = findViewById(R.id.gotoWx);
        wxButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14089, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.ivClose == view.getId()) {
            dismiss();
        } else if (R.id.gotoWx == view.getId()) {
            //启动到微信
            Intent intent = new Intent();
            // An explicit package and class name is used instead of resolving by action, so the
            // intent can only reach that one activity.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, and the flag also opens the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ActivityUtils.startActivitySafely(view.getContext(), intent);
            // Dismisses whether or not the start above succeeded.
            dismiss();
        }

        // Runs for every click that reaches onClick, including close and any id that neither
        // branch matches; the listener gets the clicked view, so it can tell the buttons apart.
        if (shareListener != null)
            shareListener.onShareClick(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14094, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        startPulseAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void startPulseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scaleDownAnimator.addUpdateListener((ValueAnimator animator) -> updateScale(animator));
        // Decelerate makes each leg move fast at first and slow into its end value; REVERSE with
        // INFINITE flips direction each leg and never ends by itself.
        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleDownAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleDownAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownAnimator.start();
    }

    private void updateScale(ValueAnimator valueAnim) {
        if (PatchProxy.proxy(new Object[]{valueAnim}, this, changeQuickRedirect, false, 14093, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator was built with ofFloat, so the value is a boxed Float; using the same value
        // for both axes scales the button evenly about its pivot.
        float value = (float) valueAnim.getAnimatedValue();
        wxButton.setScaleX(value);
        wxButton.setScaleY(value);
    }

    public interface OnShareClickListener {

        void onShareClick(View view);

    }

}
