package com.ex.sdk.android.vangogh.image.core.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * 图片处理逻辑实现委托类
 */
public interface ImageViewDelegate {

    /**
     * View onAttachedToWindow
     */
    void onAttached();

    /**
     * View onDetachedFromWindow
     */
    void onDetached();

    /**
     * View onStartTemporaryDetach
     */
    void onStartTemporaryDetach();

    /**
     * View onFinishTemporaryDetach
     */
    void onFinishTemporaryDetach();

    /**
     * View onVisibilityChanged
     *
     * @param changedView
     * @param visibility
     */
    void onVisibilityChanged(View changedView, int visibility);

    /**
     * 重写View的onTouchEvent
     *
     * @param event
     * @return
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 设置图片尺寸
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    void setImageSize(int widthMeasureSpec, int heightMeasureSpec);

    //region Setting Image StarryResources

    /**
     * 设置图片为指定资源图片
     *
     * @see ImageView#setImageResource(int)
     */
    void setImageResource(int resId);

    /**
     * 设置图片Bitmap
     *
     * @param bm
     * @see ImageView#setImageBitmap(Bitmap)
     */
    void setImageBitmap(Bitmap bm);

    /**
     * 设置图片Drawable
     *
     * @param drawable
     * @see ImageView#setImageDrawable(Drawable)
     */
    void setImageDrawable(Drawable drawable);

    /**
     * 设置图片为指定图片URI
     *
     * @see ImageView#setImageURI(Uri)
     */
    void setImageUri(Uri uri);

    /**
     * 设置加载图片前的占位图片
     *
     * @param holderImage 占位图资源ID
     * @param scaleType   占位图缩放类型
     */
    void setHolderImage(int holderImage, int scaleType);

    /**
     * 设置加载图片类型
     *
     * @param scaleType
     */
    void setAsyncImageScaleType(int scaleType);
    //endregion

    //region Setting Image StarryResources

    /**
     * 根据图片资源ID加载指定本地图片
     *
     * @param resId 资源ID
     */
    void setAsyncImageResource(int resId);

    /**
     * 根据图片URL加载图片
     *
     * @param imageUrl 图片URL
     */
    void setImageUrl(String imageUrl);

    /**
     * 根据图片File加载图片
     *
     * @param imageFile 图片File
     */
    void setImageFile(File imageFile);

    /**
     * 根据图片路径（URL or File path）获取图片
     *
     * @param imagePath 图片File path
     */
    void setImageFilePath(String imagePath);
    //endregion

    //region Setting others
    /**
     * 是否以圆形展示图片
     *
     * @param isCircle true圆形，false不圆
     */
    void setRoundAsCircle(boolean isCircle);

    /**
     * 给图片设置圆角
     *
     * @param topLeft     左上角
     * @param topRight    右上角
     * @param bottomLeft  左下角
     * @param bottomRight 右下角
     */
    void setRoundCorners(float topLeft, float topRight, float bottomLeft, float bottomRight);

    /**
     * 渐近初始化动画时长ms
     *
     * @param duration 时长ms
     */
    void setFadeInDuration(int duration);

    /**
     * 設置小圖緩存模式
     *
     * @param onOff
     */
    void setSmallCacheMode(boolean onOff);

    /**
     * 設置可視化改變時，自動進行圖片回收
     *
     * @param onOff
     */
    void setOnVisibilityChangedAutoRecycle(boolean onOff);

    /**
     * 設置圖片加載監聽
     *
     * @param listener
     */
    void setImageListener(ImageLoadListener listener);
    //endregion
}
