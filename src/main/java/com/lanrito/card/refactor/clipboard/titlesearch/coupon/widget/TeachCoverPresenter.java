/*
 * Builds the teaching cover, in which a content image slides up while fading in and an icon fades
 * in alongside it. createContentView inflates the cover layout and has bindViews cache the two
 * image views. createContainer returns the view with id to_be_decorated_container. attachContainer
 * starts both 500 ms animations back to back, so they run together. Each animation is skipped
 * while its previous run is still going, so repeated attach calls do not stack or restart a
 * running animation.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanrito.card.R;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchBase;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;

/**
 * <p>Description: 标题唤醒教学动画遮罩 </p>
 */
public class TeachCoverPresenter extends TitleSearchContainer {

    /**
     * Patch hook; a patch that handles a call through PatchProxy.proxy replaces the method body
     * with its own result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView imageContent;
    private ImageView iconView;
    /**
     * Kept after starting so later calls can check isRunning; null until the first attachContainer
     * call.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator alphaAnimator;


    public TeachCoverPresenter(Activity activity, ActivityContentView controller, TitleSearchBase actions, SearchPopupInfo searchPopupInfo) {
        super(activity, controller, actions, searchPopupInfo);
    }

    @Override
    public View createContentView(Activity activity, ViewGroup root, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{activity, root, params}, this, changeQuickRedirect, false, 19809, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false, so the view is returned unattached and root only supplies layout
        // params.
        View rootView = activity.getLayoutInflater().inflate(R.layout.title_search_system_item_id_match_dialog_teach_animate_cover_layout,root,false);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public FrameLayout createContainer(View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19810, new Class[]{View.class}, FrameLayout.class);
        if (proxyResult.isSupported) {
            return (FrameLayout) proxyResult.result;
        }
        return rootView.findViewById(R.id.to_be_decorated_container);
    }
    /**
     * 绑定View
     *
     * @param rootView 根View
     */
    private void bindViews(View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{rootView}, this, changeQuickRedirect, false, 19811, new Class[]{View.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        imageContent = rootView.findViewById(R.id.iv_title_search_content);
        // Both image views must be bound before attachContainer, since the animators target them
        // directly.
        iconView = rootView.findViewById(R.id.iv_title_search_icon);
    }


    /**
     * 绘制
     */
    public TeachCoverPresenter attachContainer() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19812, new Class[]{}, TeachCoverPresenter.class);
        if (proxyResult.isSupported) {
            return (TeachCoverPresenter) proxyResult.result;
        }
        // Started one after the other with no delay, so both animations play at the same time.
        playTeachAnimation();
        playAlphaAnimation();
        return this;
    }

    //动画
    private void playTeachAnimation() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19813, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A set still running is left alone; a finished one is replaced with a new set on the next
        // call.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Moves from 1 up to minus the pixel value of 10dp, so the image ends about 10dp above
        // where it starts.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(imageContent, "translationY", 1f, -DensityUtils.dpToPx(getActivity(), 10));
        // Five evenly spaced alpha keyframes over 500 ms give four steps of about 125 ms each,
        // going 0 to 0.3 to 0.5 to 0.7 to 1.0.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(imageContent, "alpha", 0f, 0.3f, 0.5f,0.7f, 1.0f);
        animatorSet.playTogether(translateAnimator, fadeInAnimator);
        // Duration set on the set applies to both child animators, so the slide and the fade
        // finish together.
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    //动画
    private void playAlphaAnimation() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{}, this, changeQuickRedirect, false, 19814, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Same guard as the teach animation: a running fade is not restarted.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            return;
        }
        // Uses the same keyframes and 500 ms as the content image, so the icon fades in step with
        // it.
        alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 0.3f, 0.5f,0.7f, 1.0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
    }


}
