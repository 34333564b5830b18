/*
 * Loading indicator that shows itself while a frame animation plays as its background, and hides
 * when stopped. startLoading installs the animation drawable if no background is set and starts
 * it; stopLoading stops it and removes the background, so each later start loads the drawable
 * again.
 */
package com.lanrito.sqkb.component.core.view.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.sqkb.component.core.R;

public class SqkbPageLoadingView extends View {

    public SqkbPageLoadingView(Context context) {
        super(context);
    }

    public SqkbPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        startDrawableAnimation();
        ViewUtils.setVisible(this);
    }

    public void stopLoading() {
        ViewUtils.setInvisible(this);
        stopDrawableAnimation();
    }

    private void startDrawableAnimation() {
        // The background is cast directly, so any background set on this view must be an
        // AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) this.getBackground();
        if (drawable == null) {
            drawable = (AnimationDrawable) getContext().getResources()
                    .getDrawable(R.drawable.core_anim_page_loading);
            ViewUtils.setBackground(this, drawable);
            drawable.start();
        } else if (!drawable.isRunning()) {
            drawable.start();
        }
    }

    private void stopDrawableAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) this.getBackground();
        if (drawable != null && drawable.isRunning()) drawable.stop();
        ViewUtils.setBackground(this, null);
    }
}
