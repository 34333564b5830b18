/*
 * Shows a short bubble with a line of text and a circular avatar over an activity. It slides the
 * bubble down into place, holds it, then slides it further down while fading it out. showTip sets
 * the content and starts the entry animation; the widget itself listens to both animations, and
 * two flags decide what happens when each one ends. pendingHide is set before entry, so the
 * entry's end starts the exit after a 3000 ms delay and clears the flag; the exit's end finds the
 * flag clear and stops there.
 */
package com.lanrito.card.page.coupon.detail.tip;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;

public class BuyTipWidget extends ActivityContentView implements Animator.AnimatorListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slide distance: 12 dp, converted to pixels once, with the application context, when the
     * class loads.
     */
    private static final int offsetPx = DensityUtils.dpToPx(CardApp.getApp(), 12.0f);
    private TextView bubbleText;
    private FrescoImageView avatarView;
    private boolean animating;
    private boolean pendingHide;

    public BuyTipWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, objects}, this, changeQuickRedirect, false, 8558, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_coupon_detail_buy_tip_widget, null);
        bubbleText = contentView.findViewById(R.id.tvTitle);
        avatarView = contentView.findViewById(R.id.aivCover);
        avatarView.setRoundingParams(RoundingParams.asCircle());
        return contentView;
    }

    public void showBuyUser(BuyUserInfo tip) {
        showTip(tip);
    }

    public void showTip(BuyUserInfo tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 8559, new Class[]{BuyUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tip == null) {
            return;
        }
        // Both the bubble text and the avatar address are required; if either is empty, nothing
        // changes.
        if (StringUtils.isEmpty((CharSequence) tip.getBubble())
                || StringUtils.isEmpty((CharSequence) tip.getTaobao_avatar())) {
            return;
        }
        bubbleText.setText(tip.getBubble());
        avatarView.setImageUriByLp(tip.getTaobao_avatar());
        // While an animation runs, only the text and image are replaced; the sequence already
        // under way continues and no new one starts.
        if (animating) {
            return;
        }
        pendingHide = true;
        ViewGroup.LayoutParams params = getContentView().getLayoutParams();
        int topMargin = 0;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            topMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        // Starts offsetPx above the top margin so the slide ends on it: with offsetPx 36 and
        // topMargin 100, the view moves from 64 to 100, and the exit later takes it to 136.
        getContentView().setY(-offsetPx + topMargin);
        getContentView().animate()
                .alpha(1)
                .translationYBy(offsetPx)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(this)
                .setDuration(200L)
                .setStartDelay(0L)
                .start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 8560, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        animating = true;
        // Made visible as the animation begins, so the view appears while its alpha changes.
        ViewUtils.setVisible(getContentView());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 8561, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        animating = false;
        // Only the entry animation finds pendingHide set; clearing it first keeps the exit's own
        // end from starting another exit.
        if (pendingHide) {
            pendingHide = false;
            getContentView().animate()
                    .alpha(0)
                    .translationYBy(offsetPx)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(this)
                    .setDuration(200L)
                    .setStartDelay(3000L)
                    .start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
