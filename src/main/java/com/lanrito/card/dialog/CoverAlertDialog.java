/*
 * Shows a large-image alert built from an Elements record, with the image drawn 280dp wide at its
 * own aspect ratio, a tappable cover and a close button. Showing the dialog sets an app state
 * flag, records a view statistic and asks AlertManager to remove the element. When is_animation is
 * 1, the constructor picks the alert theme, and closing first scales the container up, then
 * shrinks it while moving it away from the centre before telling the listener. Otherwise closing
 * tells the listener at once. Confirm and close only call the AlertListener, and nothing here
 * dismisses the dialog.
 */
package com.lanrito.card.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 大图浮层
 */

public class CoverAlertDialog extends BaseDialog implements View.OnClickListener, ScreenConstants {
    private FrescoImageView coverView;
    private ImageView closeButton;
    private View alertContainer;
    private AlertListener alertListener;
    private Elements elements;
    private PingbackPage pingbackPage;

    public CoverAlertDialog(Activity context, Elements elements, PingbackPage pingbackPage) {
        // The theme must be chosen inside the super call, before the fields are assigned, so the
        // null check is repeated here. A null elements falls back to the dialog theme.
        super(context, ((elements != null) && (elements.getIs_animation() == 1)) ? R.style.ex_theme_alert : R.style.ex_theme_dialog);
        this.elements = elements;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_tip);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        AppStateFlags.setStateD(true);
        AlertStatUtil.statView(elements, pingbackPage);
        // With a null elements, the group passed is 2.
        AlertManager.getInstance().removeElement(elements, null != elements ? elements.getGroup() : 2);
    }

    private void initViews() {
        coverView = findViewById(R.id.fivCover);
        coverView.setOnClickListener(this);
        coverView.setFadeIn(false);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        alertContainer = findViewById(R.id.flAlert);
        if ((elements != null) && (elements.getIs_animation() == 1)) {
            alertContainer.setBackgroundColor(Color.parseColor(""));
        }

        // If elements is null or either dimension is 0, the height is set only after Fresco
        // delivers the final image. Otherwise it is set up front. These checks also keep the else
        // branch from dividing by a zero width.
        if (elements == null || elements.getImg_width() == 0 || elements.getImg_height() == 0) {
            coverView.setBaseControllerListener(new com.facebook.drawee.controller.BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // A null imageInfo leaves the layout height as it was.
                    if (imageInfo == null) {
                        return;
                    }
                    com.facebook.imagepipeline.image.ImageInfo info = (com.facebook.imagepipeline.image.ImageInfo) imageInfo;
                    // The height is the image height over its width, times 280dp in pixels. For
                    // example, an 800-high by 600-wide image at density 2 gives 800/600 × 560 =
                    // 746.67, truncated to 746px.
                    coverView.getLayoutParams().height = (int) ((float) info.getHeight() / info
                            .getWidth() * DensityUtils.dpToPx(getContext(), 280.0F));
                    coverView.requestLayout();
                }
            });
        } else {
            coverView.getLayoutParams().height = (int) ((float) elements.getImg_height() / elements
                    .getImg_width() * DensityUtils.dpToPx(getContext(), 280.0F));
        }

        coverView.setImageUri((elements == null) ? "" : elements.getImg_url());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fivCover:
                onCoverClicked();
                break;
            case R.id.ivClose:
                onCloseClicked();
                break;
            default:
                break;
        }
    }

    /**
     * A tap on the cover only forwards to the listener, so with no listener it does nothing.
     */
    private void onCoverClicked() {
        if (alertListener != null) {
            alertListener.onAlertConfirmed(this, elements);
        }
    }

    /**
     * Only the animated variant plays the close animation, and the listener is told only after it
     * ends.
     */
    private void onCloseClicked() {
        if (elements != null && elements.getIs_animation() == 1) {
            closeWithScale();
        } else {
            if (alertListener != null) {
                alertListener.onAlertClosed(this, elements);
            }
        }
    }

    /**
     * The close button is hidden and the background cleared so that only the container is seen
     * growing from 1.0 to 1.1 over 200ms. The listener is added after start(), but the animation
     * ends on a later frame, so onAnimationEnd still fires and chains the fly-out.
     */
    private void closeWithScale() {
        ViewUtils.setGone(closeButton);
        alertContainer.setBackgroundColor(Color.TRANSPARENT);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(alertContainer, "scaleX", 1.0f, 1.1f), ObjectAnimator
                .ofFloat(alertContainer, "scaleY", 1.0f, 1.1f));
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                closeWithFlyOut();
            }
        });
    }

    private void closeWithFlyOut() {
        // Targets are half the short screen side minus 49dp horizontally, and half the long side
        // minus the menu bar height minus 91dp vertically. For example, at 1080px wide and density
        // 3, X is 540 − 147 = 393px.
        int toTranslationX = ScreenUtils.getMinScreenSize(getContext()) / 2 - DensityUtils.dpToPx(getContext(), (98 / 2));
        int toTranslationY = ScreenUtils.getMaxScreenSize(getContext()) / 2 - BarHeights.getMenuBarHeight() - DensityUtils
                .dpToPx(getContext(), (182 / 2));
        AnimatorSet finishAnim = new AnimatorSet();
        // Scale continues from the 1.1 left by the first stage down to 0, while translation runs
        // from 1px to the targets, all over 800ms.
        finishAnim.playTogether(ObjectAnimator.ofFloat(alertContainer, "scaleX", 1.1f, 0.0f), ObjectAnimator
                .ofFloat(alertContainer, "scaleY", 1.1f, 0.0f), ObjectAnimator
                        .ofFloat(alertContainer, "translationX", 1.0f, toTranslationX), ObjectAnimator
                                .ofFloat(alertContainer, "translationY", 1.0f, toTranslationY));
        finishAnim.setDuration(800);
        finishAnim.start();
        finishAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (alertListener != null) {
                    alertListener.onAlertClosed(CoverAlertDialog.this, elements);
                }
            }
        });
    }

    public void setAlertListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }

    /**
     * The callbacks receive this dialog and its elements, so the implementer decides whether to
     * dismiss.
     */
    public interface AlertListener {
        void onAlertConfirmed(BaseDialog dialog, Elements elements);

        void onAlertClosed(BaseDialog dialog, Elements elements);
    }
}
