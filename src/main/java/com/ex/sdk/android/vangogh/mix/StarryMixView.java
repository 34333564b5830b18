/*
 * Shows either an animation or a plain image inside one frame, and loading one kind hides the
 * other. Styling (corner radius, placeholder, scale type) is read from XML attributes at
 * construction and kept in fields. The two children are created lazily on their first load and
 * copy those fields only at that moment, so later setter calls do not restyle a child that already
 * exists. setMixUriByLayoutParams tries the animation URI first, then the image URI.
 * setLayoutParams forwards the container's width and height, centred, to any child already
 * created.
 */
package com.ex.sdk.android.vangogh.mix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.android.vangogh.anim.StarryAnimationView;
import com.ex.sdk.android.vangogh.common.StarryViewAttribute;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Starry 动画与普通图片混合展示的View
 * 根据传入的地址显示动画或者普通图片。
 */
public class StarryMixView extends FrameLayout {

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever a call reports isSupported,
     * the method returns at once (with the proxy's result if it returns a value) and its own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both children stay null until their first load creates them; the hide and layout code checks
     * for null before touching either one.
     */
    private StarryAnimationView animationView;
    private SimpleDraweeView imageView;

    // 圆角弧度
    private float roundCornerRadius;
    // placeholder图片的引用
    private int placeholderImageResId;
    // 普通图像的缩放类型
    private int imageScaleType;

    /**
     * There is no one-argument constructor. attrs may still be null, and then the styling fields
     * keep their defaults of 0: no rounding, no placeholder, and scale type 0 (FIT_XY).
     */
    public StarryMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StarryMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化View属性
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 3009, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attributes go through the public setters, so they land in the same fields that later
        // setter calls overwrite.
        if (attrs != null) {
            StarryViewAttribute attributes = new StarryViewAttribute(context, attrs);
            setRoundCornerRadius(attributes.roundCornerRadius);
            setPlaceholderImageResId(attributes.placeholderId);
            setImageScaleType(attributes.scaleType);
        }
    }


    /**
     * 圆角弧度
     *
     * @param roundCornerRadius roundCornerRadius
     */
    public void setRoundCornerRadius(float roundCornerRadius) {
        // Only stored here; it takes effect when a child is first created, and only if it is
        // greater than 0.
        this.roundCornerRadius = roundCornerRadius;
    }

    /**
     * placeholder图片的引用
     *
     * @param placeholderImageResId placeholderImageResId
     */
    public void setPlaceholderImageResId(int placeholderImageResId) {
        // Read only when a child is first created; 0 is treated as no placeholder.
        this.placeholderImageResId = placeholderImageResId;
    }

    /**
     * 普通图像的缩放类型
     *
     * @param imageScaleType imageScaleType
     */
    public void setImageScaleType(int imageScaleType) {
        // Converted by toScaleType when the image view is created; it does not affect the
        // animation view.
        this.imageScaleType = imageScaleType;
    }

    /**
     * 优先使用动画地址，没有动画地址时使用普通图片地址
     *
     * @param provider URI提供者
     */
    public void setMixUriByLayoutParams(MixUriProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 3012, new Class[]{MixUriProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animation wins: when hasAnimationUri passes, the image URI is never read. When
        // neither check passes, including for a null provider, null is loaded into the image view.
        // That clears the image, hides any animation, and still creates and shows the image view.
        if (hasAnimationUri(provider)) {
            setAnimationUri(provider.getAnimationUri());
        } else if (hasImageUri(provider)) {
            setImageUriByLayoutParams(provider.getImageUri());
        } else {
            setImageUriByLayoutParams(null);
        }
    }

    /**
     * 根据View的布局参数加载图片
     *
     * @param normalImageUri 普通URI图片地址
     */
    public void setImageUriByLayoutParams(String normalImageUri) {
        if (PatchProxy.proxy(new Object[]{normalImageUri}, this, changeQuickRedirect, false, 3013, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // No sizing happens here; the image view takes the container's layout params once, when
        // getImageView creates it, and later through setLayoutParams.
        loadImageUri(normalImageUri);
    }

    /**
     * 设置动画Uri
     *
     * @param animationUri 动画Uri
     */
    public void setAnimationUri(String animationUri) {
        if (PatchProxy.proxy(new Object[]{animationUri}, this, changeQuickRedirect, false, 3014, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadAnimationUri(animationUri);
    }

    /**
     * 设置Assets中的动画文件名
     *
     * @param animationName 动画文件名
     */
    public void setAnimationAssetsName(String animationName) {
        if (PatchProxy.proxy(new Object[]{animationName}, this, changeQuickRedirect, false, 3015, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads from the app's assets instead of a URI but follows the same path: the image is
        // hidden first, then the animation view is shown.
        loadAnimationAssetsName(animationName);
    }

    private boolean hasAnimationUri(MixUriProvider provider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 3016, new Class[]{MixUriProvider.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null provider yields false without calling getAnimationUri.
        return provider != null && !StringUtils.isEmpty(provider.getAnimationUri());
    }

    private boolean hasImageUri(MixUriProvider provider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 3017, new Class[]{MixUriProvider.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Same rule as hasAnimationUri, applied to the image URI.
        return provider != null && !StringUtils.isEmpty(provider.getImageUri());
    }

    private void loadAnimationUri(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3018, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hiding the image first also clears its URI, so switching from an image to an animation
        // drops the old image rather than leaving it loaded behind the animation.
        hideImage();
        applyAnimationUri(url);
    }

    private void loadAnimationAssetsName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3019, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        hideImage();
        applyAnimationAssetsName(name);
    }

    private void loadImageUri(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3020, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirror of loadAnimationUri: any existing animation view is hidden before the image is
        // shown.
        hideAnimation();
        applyImageUri(url);
    }

    private void applyAnimationUri(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3021, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // getAnimationView creates and attaches the view on first use, so the URI is set and the
        // view made visible even on the very first call.
        StarryAnimationView animationView = getAnimationView();
        animationView.setAnimationUri(url);
        ViewUtils.setVisible(animationView);
    }

    private void applyAnimationAssetsName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3022, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StarryAnimationView animationView = getAnimationView();
        animationView.setAnimationAssetsName(name);
        ViewUtils.setVisible(animationView);
    }

    private void hideAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check avoids creating an animation view just to hide it when only images have
        // been loaded.
        if (null != animationView) {
            animationView.startAnimation();
            ViewUtils.setInvisible(animationView);
        }
    }

    private void applyImageUri(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3024, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleDraweeView imageView = getImageView();
        imageView.setImageURI(url);
        ViewUtils.setVisible(imageView);
    }

    private void hideImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only an image view that already exists is cleared and hidden; none is created here.
        if (null != imageView) {
            imageView.setImageURI((String) null);
            ViewUtils.setInvisible(imageView);
        }
    }

    private StarryAnimationView getAnimationView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3026, new Class[0], StarryAnimationView.class);
        if (proxyResult.isSupported) {
            return (StarryAnimationView) proxyResult.result;
        }
        // Created once; later changes to roundCornerRadius or placeholderImageResId are not
        // applied to it.
        if (null == animationView) {
            animationView = new StarryAnimationView(getContext());
            // A radius of 0 or below leaves the child's default corners untouched.
            if (roundCornerRadius > 0) {
                animationView.setRoundCornerRadius(roundCornerRadius);
            }
            if (placeholderImageResId != 0) {
                animationView.setPlaceholderImageResId(placeholderImageResId);
            }
            // Sized from the container's current layout params, which may still be null before the
            // container has a parent; createLayoutParams then falls back to WRAP_CONTENT.
            addView(animationView, createLayoutParams(getLayoutParams()));
        }
        return animationView;
    }

    private SimpleDraweeView getImageView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3027, new Class[0], SimpleDraweeView.class);
        if (proxyResult.isSupported) {
            return (SimpleDraweeView) proxyResult.result;
        }
        if (null == imageView) {
            imageView = new SimpleDraweeView(getContext());
            if (roundCornerRadius > 0) {
                // Applies the same radius to all four corners of the drawee hierarchy.
                imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(roundCornerRadius));
            }
            if (placeholderImageResId != 0) {
                imageView.getHierarchy().setPlaceholderImage(placeholderImageResId);
            }
            // Unlike the radius and placeholder, the scale type is always set, so an unset field
            // (0) gives FIT_XY.
            imageView.getHierarchy().setActualImageScaleType(toScaleType(imageScaleType));
            addView(imageView, createLayoutParams(getLayoutParams()));
        }
        return imageView;
    }

    private ScalingUtils.ScaleType toScaleType(int type) {
        // Values 0 to 8 map case by case. default shares the FIT_CENTER branch with 2, so
        // out-of-range values such as 9 or -1 fall back to FIT_CENTER.
        switch (type) {
            case 0:
                return ScalingUtils.ScaleType.FIT_XY;
            case 1:
                return ScalingUtils.ScaleType.FIT_START;
            case 2:
            default:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 3:
                return ScalingUtils.ScaleType.FIT_END;
            case 4:
                return ScalingUtils.ScaleType.CENTER;
            case 5:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case 8:
                return ScalingUtils.ScaleType.FIT_BOTTOM_START;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3028, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The container's own params are set first, then the children copy width and height. A
        // child not yet created picks them up later, when its getter reads getLayoutParams.
        super.setLayoutParams(params);
        applyLayoutParams(imageView, params);
        applyLayoutParams(animationView, params);
    }

    private void applyLayoutParams(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 3029, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == view) return;
        // The cast holds because each child was added with params from createLayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = createLayoutParams(params);
        } else {
            // Existing params are edited in place, so any margins already on the child are kept
            // while gravity is forced back to CENTER. They are then re-set so the view lays out
            // again.
            lp.width = params.width;
            lp.height = params.height;
            lp.gravity = Gravity.CENTER;
        }
        view.setLayoutParams(lp);
    }

    private FrameLayout.LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3030, new Class[]{ViewGroup.LayoutParams.class}, FrameLayout.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (FrameLayout.LayoutParams) proxyResult.result;
        }
        // Example: container params of 200 by 100 give a child of 200 by 100, centred.
        // MATCH_PARENT or WRAP_CONTENT pass through unchanged, since only width and height are
        // copied.
        return params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER) : new LayoutParams(params.width, params.height, Gravity.CENTER);
    }
}
