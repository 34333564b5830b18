package com.rentalor.imageloader.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 用 Fresco 加载图片的 ImageView：网络图片、资源图片，可按布局尺寸缩小解码，
 * 可设置加载监听、圆角、缩放方式、占位图和淡入。
 */
public class FrescoImageView extends SimpleDraweeView {

    private static final int FADE_DURATION_MS = 300;

    private ControllerListener controllerListener;
    private boolean windowVisibilityChangedAutoDetach = true;

    public FrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 默认样式：居中裁剪，淡入
     */
    public void initDefault() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        getHierarchy().setFadeDuration(FADE_DURATION_MS);
    }

    public void setImageUri(String url) {
        load(toUri(url), null);
    }

    /**
     * 按布局参数的宽高（大于 0 时）缩小解码
     */
    public void setImageUriByLp(String url) {
        load(toUri(url), resizeByLayoutParams());
    }

    public void setImageUriWithResize(String url, ResizeOptions resizeOptions) {
        load(toUri(url), resizeOptions);
    }

    public void setImageResId(int resId) {
        load(UriUtil.getUriForResourceId(resId), null);
    }

    public void setImageResIdByLp(int resId) {
        load(UriUtil.getUriForResourceId(resId), resizeByLayoutParams());
    }

    /**
     * 之后的加载都回调这个监听（加载完成、失败等）
     */
    public void setBaseControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        getHierarchy().setRoundingParams(roundingParams);
    }

    public void setFrescoScaleType(ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    public void setFadeIn(boolean fadeIn) {
        getHierarchy().setFadeDuration(fadeIn ? FADE_DURATION_MS : 0);
    }

    public void setDefPlaceholderImage(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    /**
     * 窗口不可见时是否暂停（分离）图片，默认是
     */
    public void setWindowVisibilityChangedAutoDetach(boolean autoDetach) {
        this.windowVisibilityChangedAutoDetach = autoDetach;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!windowVisibilityChangedAutoDetach) {
            return;
        }
        if (visibility == VISIBLE) {
            onAttach();
        } else {
            onDetach();
        }
    }

    /**
     * 空串、null 得到 null（显示占位图）
     */
    static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * 布局宽高都大于 0 时按它缩小解码，否则不缩小
     */
    ResizeOptions resizeByLayoutParams() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null || lp.width <= 0 || lp.height <= 0) {
            return null;
        }
        return new ResizeOptions(lp.width, lp.height);
    }

    /**
     * 加载图片的请求：有缩小尺寸时带上，uri 为空时为 null
     */
    static ImageRequest buildRequest(Uri uri, ResizeOptions resizeOptions) {
        if (uri == null) {
            return null;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        return builder.build();
    }

    private void load(Uri uri, ResizeOptions resizeOptions) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(buildRequest(uri, resizeOptions))
                .setControllerListener(controllerListener)
                .build();
        setController(controller);
    }
}
