/*
 * A CardView shell that hosts an animation view supplied by a pluggable delegate. A static factory
 * must be set before any instance first uses its delegate. The delegate is created on first use,
 * and its view is added as a centred child sized from the card's layout params at that moment.
 * Later setLayoutParams calls on the card are copied onto that child.
 */
package com.ex.sdk.android.vangogh.anim;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.ex.sdk.android.vangogh.common.StarryViewAttribute;

public class StarryAnimationView extends CardView {
    private AnimationDelegate animationDelegate;
    /**
     * This field is static and shared by all instances. It is dereferenced without a check, so it
     * must be set before any delegate is created.
     */
    private static AnimationDelegateFactory delegateFactory;

    public StarryAnimationView(Context context) {
        super(context);
        init(context, null);
    }

    public StarryAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarryAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initDefaults();
        applyAttributes(context, attrs);
    }

    /**
     * The card starts with no elevation, no radius and a transparent background, so it draws
     * nothing of its own.
     */
    private void initDefaults() {
        setCardElevation(0);
        setRadius(0);
        setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 在初始化AnimationView之前设置delegateFactory
     *
     * @param delegateFactory
     */
    public static void setAnimationViewDelegateFactory(AnimationDelegateFactory delegateFactory) {
        StarryAnimationView.delegateFactory = delegateFactory;
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }
        // The placeholder call below creates the delegate, so views inflated from XML need the
        // factory set before construction.
        StarryViewAttribute attribute = new StarryViewAttribute(context, attrs);
        // 传递占位图
        setPlaceholderImageResId(attribute.placeholderId);
        // 传递圆角设置
        setRoundCornerRadius(attribute.roundCornerRadius);
    }

    public void setPlaceholderImageResId(int placeholderImageResId) {
        getAnimationDelegate().setPlaceholderImageResId(placeholderImageResId);
    }

    public void setRoundCornerRadius(float roundCornerRadius) {
        setRadius(roundCornerRadius);
    }

    public void setAnimationUri(String animationUri) {
        getAnimationDelegate().setAnimationUri(animationUri);
    }

    public void setAnimationAssetsName(String assetsName) {
        getAnimationDelegate().setAnimationAssetsName(assetsName);
    }

    public void setAnimationAssetsNameSync(String assetsName) {
        getAnimationDelegate().setAnimationAssetsNameSync(assetsName);
    }

    private AnimationDelegate getAnimationDelegate() {
        if (animationDelegate == null) {
            // The delegate is created once per view. During construction the card usually has no
            // layout params yet, so the child falls back to WRAP_CONTENT, centred.
            animationDelegate = delegateFactory.createDelegate(getContext());
            addView(animationDelegate.getAnimationView(), createLayoutParams(getLayoutParams()));
        }
        return animationDelegate;
    }

    public void startAnimation() {
        getAnimationDelegate().start();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The child is synced after super has stored the params, so it follows the card's new
        // width and height.
        setAnimationViewLayoutParams(params);
    }

    private void setAnimationViewLayoutParams(ViewGroup.LayoutParams params) {
        // Until the delegate exists there is no child to sync; its params are taken when the child
        // is first added.
        if (animationDelegate == null) {
            return;
        }
        // 修改目标View的LayoutParams
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) animationDelegate.getAnimationView().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = createLayoutParams(params);
        } else {
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            // Gravity is reset to centre on every sync, which keeps the child centred.
            layoutParams.gravity = Gravity.CENTER;
        }
        animationDelegate.getAnimationView().setLayoutParams(layoutParams);
    }

    private FrameLayout.LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            return new FrameLayout.LayoutParams(
                    params.width, params.height, Gravity.CENTER);
        }
    }
}
