/*
 * Shows a tappable image widget whose longer side is 74 dp, keeping the image's aspect ratio, and
 * slides it up or down by 50 dp. setElements must come after onCreateView because it uses the
 * image view bound there. It takes the size from the Elements when both dimensions are non-zero,
 * and otherwise waits for the loaded image's real size. Taps go to the WidgetClickListener along
 * with the current Elements. slideUp, slideDown and cancelAnimation share one animatorSet field,
 * so cancelAnimation acts only on the latest set started.
 */
package com.lanrito.card.alert;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.alert.bean.Elements;

public class BottomWidgetPopup extends ActivityContentView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView imageView;
    private WidgetClickListener listener;
    /**
     * Last value given to setElements; onClick passes it to the listener and ignores taps while it
     * is null.
     */
    private Elements elements;
    /**
     * Set by slideUp and slideDown, cleared by cancelAnimation.
     */
    private AnimatorSet animatorSet;

    private final int maxHeight = 200;

    public BottomWidgetPopup(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 4108, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // When viewGroup is non-null, inflate attaches the layout to it and returns viewGroup
        // instead of the layout's own root; bindViews finds the image inside either way.
        View inflate = activity.getLayoutInflater().inflate(R.layout.bu_pupop_bottom_widget, viewGroup);
        bindViews(inflate);
        return inflate;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4109, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = (FrescoImageView) view.findViewById(R.id.fiv_bottom);
        imageView.setOnClickListener(this);
        imageView.setFadeIn(false);
    }

    public void setElements(Elements elements) {
        if (PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 4110, new Class[]{Elements.class}, Void.TYPE).isSupported) {
            return;
        }
        this.elements = elements;
        // Without both dimensions (null elements, or a width or height of 0), the size is taken
        // from the decoded image once it is set; otherwise it is computed now from the Elements
        // values.
        if (elements == null || elements.getImg_width() == 0 || elements.getImg_height() == 0) {
            // The listener is installed only in this branch; in the other branch, a listener set
            // by an earlier call stays on the view.
            imageView.setBaseControllerListener(new BaseControllerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinalImageSet(String id, Object obj, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, obj, animatable}, this, changeQuickRedirect, false, 4116, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    applyFinalImage(id, (ImageInfo) obj, animatable);
                }

                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 4115, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The base class call comes first; a null imageInfo leaves the layout size
                    // unchanged.
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo != null) {
                        Context context = imageView.getContext();
                        // Landscape images get a width of 74 dp and a height scaled by
                        // height/width; for a 300x150 image that is 74 dp by 37 dp. Square and
                        // portrait images take the branch below.
                        if (imageInfo.getWidth() > imageInfo.getHeight()) {
                            imageView.getLayoutParams().width = DensityUtils.dpToPx(context, 74.0f);
                            imageView.getLayoutParams().height = (int) ((((float) imageInfo.getHeight()) / ((float) imageInfo.getWidth())) * DensityUtils.dpToPx(context, 74.0f));
                            // Returning here keeps the portrait sizing below from overwriting
                            // these values.
                            return;
                        }
                        // Portrait or square: the height is 74 dp and the width is scaled by
                        // width/height, so 100x200 gives 37 dp by 74 dp and 120x120 gives 74 dp
                        // both ways.
                        imageView.getLayoutParams().height = DensityUtils.dpToPx(context, 74.0f);
                        imageView.getLayoutParams().width = (int) ((((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight())) * DensityUtils.dpToPx(context, 74.0f));
                    }
                }
            });
        } else {
            Context context = imageView.getContext();
            // Same sizing rule as the image listener, using the declared img_width and img_height,
            // which are both non-zero here, so neither division is by zero.
            if (elements.getImg_width() > elements.getImg_height()) {
                imageView.getLayoutParams().width = DensityUtils.dpToPx(context, 74.0f);
                imageView.getLayoutParams().height = (int) ((((float) elements.getImg_height()) / ((float) elements.getImg_width())) * DensityUtils.dpToPx(context, 74.0f));
            } else {
                imageView.getLayoutParams().height = DensityUtils.dpToPx(context, 74.0f);
                imageView.getLayoutParams().width = (int) ((((float) elements.getImg_width()) / ((float) elements.getImg_height())) * DensityUtils.dpToPx(context, 74.0f));
            }
        }
        // Null elements still reach this line through the first branch, so an empty URI is set
        // instead of reading from null.
        String img_url = elements == null ? "" : elements.getImg_url();
        imageView.setImageUri(img_url);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4111, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that come before both setListener and setElements have been called are dropped.
        if (listener != null && elements != null) {
            listener.onWidgetClick(elements);
        }
    }

    public void setListener(WidgetClickListener widgetClickListener) {
        this.listener = widgetClickListener;
    }

    public void slideUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = getActivity();
        // Moves the content view's translationY from 0 to -50 dp through eleven keyframes 5 dp
        // apart, lifting it 50 dp over 200 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getContentView(), "translationY", new float[]{DensityUtils.dpToPx(activity, 0.0f), DensityUtils.dpToPx(activity, -5.0f), DensityUtils.dpToPx(activity, -10.0f), DensityUtils.dpToPx(activity, -15.0f), DensityUtils.dpToPx(activity, -20.0f), DensityUtils.dpToPx(activity, -25.0f), DensityUtils.dpToPx(activity, -30.0f), DensityUtils.dpToPx(activity, -35.0f), DensityUtils.dpToPx(activity, -40.0f), DensityUtils.dpToPx(activity, -45.0f), DensityUtils.dpToPx(activity, -50.0f)});
        ofFloat.setDuration(200);
        // Stored so that cancelAnimation can stop it; each call replaces the reference held.
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(ofFloat);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void slideDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = getActivity();
        // Mirror of slideUp: runs from -50 dp back to 0 over 200 ms with the same easing.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getContentView(), "translationY", new float[]{DensityUtils.dpToPx(activity, -50.0f), DensityUtils.dpToPx(activity, -45.0f), DensityUtils.dpToPx(activity, -40.0f), DensityUtils.dpToPx(activity, -35.0f), DensityUtils.dpToPx(activity, -30.0f), DensityUtils.dpToPx(activity, -25.0f), DensityUtils.dpToPx(activity, -20.0f), DensityUtils.dpToPx(activity, -15.0f), DensityUtils.dpToPx(activity, -10.0f), DensityUtils.dpToPx(activity, -5.0f), DensityUtils.dpToPx(activity, 0.0f)});
        ofFloat.setDuration(200);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(ofFloat);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Works with nothing running or after an earlier cancel, since only a running set is
        // cancelled; the field is cleared either way.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    /**
     * Receives the Elements given to setElements when the image is tapped.
     */
    public interface WidgetClickListener {
        void onWidgetClick(Elements elements);
    }
}
