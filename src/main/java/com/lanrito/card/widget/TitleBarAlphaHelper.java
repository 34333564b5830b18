/*
 * Drives a title bar whose background cross-fades between two stacked layers and whose middle view
 * fades with it, all from one stored alpha between 0 and 255. initView stores the views and
 * installs the default layered background. setTitleBgAlpha, onAnimationUpdate and the hide branch
 * of toggleVisibility feed updateAlpha, which clamps the value, sets both layer alphas and the
 * middle view's alpha, stores it and then notifies the optional listener. The setBackground
 * methods swap in a new pair of layers and reapply the stored alpha to them. Most methods first
 * pass the call to PatchProxy and return early when its result reports isSupported.
 */
package com.lanrito.card.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.rentalor.ui.ViewBasedActivity;
import com.rentalor.view.ExDecorView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

public class TitleBarAlphaHelper extends ViewBasedActivity
            implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Passed to each PatchProxy.proxy call; when the returned result reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View titleView;
    private View titleMiddleView;
    private boolean alphaEnabled;
    private ValueAnimator alphaAnimator;
    private TitleBgAlphaListener alphaListener;
    private LayerDrawable backgroundDrawable;

    /**
     * Stored alpha of the image layer, kept between 0 and 255; it starts at 255, fully opaque, and
     * updateAlpha compares against it to skip repeats.
     */
    private int titleBgAlpha = 255;

    /**
     * Hands the title view, then the middle view and alphaEnabled to the superclass; initView
     * reads its extra params in that same order.
     */
    public TitleBarAlphaHelper(Activity activity, ExDecorView exDecorView, boolean alphaEnabled) {
        super(activity,
                exDecorView.getTitleView(),
                exDecorView.getTitleMiddleView(), alphaEnabled);
    }

    @Override
    public void initView(View titleView, Object... params) {
        if (PatchProxy.proxy(new Object[]{titleView, params}, this, changeQuickRedirect, false, 22607, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleView = titleView;
        // params[0] must be a View and params[1] a Boolean, or these casts throw
        // ClassCastException; a null params[1] throws NullPointerException when unboxed.
        this.titleMiddleView = (View) params[0];
        this.alphaEnabled = (boolean) params[1];
        // This layered background is the one updateBackgroundAlpha later changes, until a
        // setBackground method replaces it.
        backgroundDrawable = buildBackground(titleView.getContext());
        ViewUtils.setBackground(this.titleView, backgroundDrawable);
    }

    private LayerDrawable buildBackground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22608, new Class[]{Context.class}, LayerDrawable.class);
        if (result.isSupported) {
            return (LayerDrawable) result.result;
        }
        // Layer 0 is transparent and layer 1 is the title bar image, so raising the stored alpha
        // fades the image in over nothing.
        Drawable defaultBackgound = new ColorDrawable(Color.TRANSPARENT);
        Drawable imageBackground = context.getResources().getDrawable(R.drawable.bg_title_bar);
        // Falls back to opaque white when the resource yields no drawable, so layer 1 is never
        // null.
        if (imageBackground == null) {
            imageBackground = new ColorDrawable(0xFFFFFFFF);
        }
        LayerDrawable backDrawable = new LayerDrawable(new Drawable[]{defaultBackgound, imageBackground});
        return backDrawable;
    }

    public void setBackgroundColorHex(String backgroundColorHex) throws Exception {
        if (PatchProxy.proxy(new Object[]{backgroundColorHex}, this, changeQuickRedirect, false, 22609, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds the leading '#', so "FF8800" becomes "#FF8800"; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, and that reaches the caller.
        setBackgroundDrawables(new ColorDrawable(0x00000000), new ColorDrawable(Color.parseColor("#" + backgroundColorHex)));
    }

    public void setBackgroundColor(String backgroundColorHex) {
        if (PatchProxy.proxy(new Object[]{backgroundColorHex}, this, changeQuickRedirect, false, 22610, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setBackgroundColorHex, the caller must supply the '#', as in "#FF8800"; a parse
        // failure throws the unchecked IllegalArgumentException.
        setBackgroundDrawables(new ColorDrawable(0x00000000), new ColorDrawable(Color.parseColor(backgroundColorHex)));
    }

    /**
     * Replaces the layered background and gives the new layers the stored alpha here, since
     * updateAlpha skips an alpha equal to the stored one.
     */
    public void setBackgroundDrawables(Drawable backgroundDrawable1, Drawable backgroundDrawable2) {
        if (PatchProxy.proxy(new Object[]{backgroundDrawable1, backgroundDrawable2}, this, changeQuickRedirect, false, 22611, new Class[]{Drawable.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        backgroundDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable1, backgroundDrawable2});
        updateBackgroundAlpha(titleBgAlpha);
        ViewUtils.setBackground(titleView, this.backgroundDrawable);
    }

    public void setTitleBgAlpha(int titleBgAlpha) {
        if (PatchProxy.proxy(new Object[]{titleBgAlpha}, this, changeQuickRedirect, false, 22612, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes needAnim as true, so a request made while an animation is running is dropped.
        updateAlpha(titleBgAlpha, true);
    }

    private void updateAlpha(int newAlpha, boolean needAnim) {
        if (PatchProxy.proxy(new Object[]{newAlpha, needAnim ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22613, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only outside requests pass needAnim as true, so they are ignored mid-animation while the
        // animator's own frames still get through.
        if (needAnim && isAnimating()) return;
        // Clamps the value to the 0 to 255 range: -20 becomes 0 and 300 becomes 255.
        if (newAlpha < 0)
            newAlpha = 0;
        if (newAlpha > 255)
            newAlpha = 255;
        // After clamping, an unchanged value ends here without touching the views or the listener;
        // setTitleBgAlpha(300) while already at 255 does nothing.
        if (titleBgAlpha == newAlpha) return;

        updateBackgroundAlpha(newAlpha);
        updateTitleAlpha(newAlpha);

        // Stored only after both views are updated, so the listener receives the clamped value
        // that is now in effect.
        titleBgAlpha = newAlpha;

        if (null != alphaListener) {
            alphaListener.onTitleBgAlphaChanged(titleBgAlpha);
        }
    }

    private void updateBackgroundAlpha(int alpha) {
        // Cross-fades the two layers so their alphas always add up to 255; for alpha 64, layer 0
        // gets 191 and layer 1 gets 64.
        backgroundDrawable.getDrawable(0).setAlpha(255 - alpha);
        backgroundDrawable.getDrawable(1).setAlpha(alpha);
    }

    private void updateTitleAlpha(int alpha) {
        // Maps 0 to 255 onto the view alpha range of 0 to 1; 128 gives about 0.502.
        float titleAlpha = alpha / 255f;
        titleMiddleView.setAlpha(titleAlpha);
    }

    private void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isAnimating()) {
            alphaAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22617, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires an animator that produces Integer values, as ValueAnimator.ofInt does;
        // needAnim false lets this frame past the running-animation check in updateAlpha.
        int newAlpha = (int) animation.getAnimatedValue();
        updateAlpha(newAlpha, false);
    }

    public void setAlphaListener(TitleBgAlphaListener alphaListener) {
        this.alphaListener = alphaListener;
    }

    public boolean isAnimating() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22618, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false whenever no animator has been assigned.
        return alphaAnimator != null && alphaAnimator.isRunning();
    }

    /**
     * Called after each change of the stored alpha, with the new clamped value.
     */
    public interface TitleBgAlphaListener {
        void onTitleBgAlphaChanged(int alpha);
    }

    /**
     * The same listener under the name the detail pages use.
     */
    public interface OnTitleBgAlphaChangedListener extends TitleBgAlphaListener {
    }

    public void toggleVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hiding the middle view cancels any running animation first, so the following
        // setTitleBgAlpha(255) is not dropped by the running-animation check and the background
        // ends fully on the image layer.
        if (titleMiddleView.getVisibility() == View.VISIBLE) {
            ViewUtils.setInvisible(titleMiddleView);

            cancelAnimation();
            setTitleBgAlpha(255);
        } else {
            // Showing the middle view again leaves the stored alpha and the background unchanged.
            ViewUtils.setVisible(titleMiddleView);
        }
    }
}
