/*
 * ImageView that hands its behavior to an ImageViewDelegate built by a static, process-wide
 * factory while the view is constructed. Lifecycle and visibility hooks run the superclass first
 * and then the delegate. Measuring and touch handling go entirely to the delegate when there is
 * one. The platform setImage setters tell the delegate and still update ImageView itself, while
 * the async, holder, rounding and cache setters only forward and do nothing without a delegate.
 */
package com.ex.sdk.android.vangogh.image.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ex.sdk.android.vangogh.image.core.factory.ViewDelegateFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * 图片展示控件的View
 *
 * @see ImageViewDelegate
 */
@Deprecated
public class StarryImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and shared by every instance; it must be set before a view is constructed, since the
     * delegate is created only in the constructors and never later.
     */
    private static ViewDelegateFactory delegateFactory;

    /**
     * Null when no factory existed at construction; the overrides then fall back to plain
     * ImageView behavior and the forwarding setters have no effect.
     */
    private ImageViewDelegate delegate;

    /**
     * Both constructors build the delegate exactly once, from the XML attributes parsed into a
     * StarryStyle.
     */
    public StarryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDelegate(context, attrs);
    }

    public StarryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDelegate(context, attrs);
    }

    private void initDelegate(Context context, AttributeSet attrs) {
        // A supported PatchProxy call returns before the assignment below, leaving delegate null.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2979, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported)
            return;

        // The style is parsed only when a factory exists; the factory receives this view before
        // the constructor has returned.
        delegate = (delegateFactory == null) ? null
                : delegateFactory.createDelegate(this, new StarryStyle(context, attrs));
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2980, new Class[0], Void.TYPE).isSupported)
            return;

        // Calling super before the delegate, here and in the other lifecycle hooks, lets the
        // delegate see the view already attached, detached or with its new visibility.
        super.onAttachedToWindow();
        if (delegate != null) {
            delegate.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2981, new Class[0], Void.TYPE).isSupported)
            return;

        super.onDetachedFromWindow();
        if (delegate != null) {
            delegate.onDetached();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 2982, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // With a delegate, super.onMeasure is not called and sizing is left entirely to
        // setImageSize, which receives the raw measure specs.
        if (delegate == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            delegate.setImageSize(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2983, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The delegate's return value decides whether the event is consumed; ImageView's own touch
        // handling does not run when a delegate exists.
        if (delegate == null) {
            return super.onTouchEvent(event);
        } else {
            return delegate.onTouchEvent(event);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2984, new Class[0], Void.TYPE).isSupported)
            return;

        super.onStartTemporaryDetach();
        if (delegate != null) {
            delegate.onStartTemporaryDetach();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2985, new Class[0], Void.TYPE).isSupported)
            return;

        super.onFinishTemporaryDetach();
        if (delegate != null) {
            delegate.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 2986, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        super.onVisibilityChanged(changedView, visibility);
        if (delegate != null) {
            delegate.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    @Deprecated
    public void setImageDrawable(Drawable drawable) {
        // The delegate is told first and ImageView then still shows the drawable; the bitmap,
        // resource and URI setters below keep the same order, and the null check also covers calls
        // made before initDelegate has assigned delegate.
        if (delegate != null) {
            delegate.setImageDrawable(drawable);
        }

        super.setImageDrawable(drawable);
    }

    @Override
    @Deprecated
    public void setImageBitmap(Bitmap bm) {
        if (delegate != null) {
            delegate.setImageBitmap(bm);
        }

        super.setImageBitmap(bm);
    }

    @Override
    @Deprecated
    public void setImageResource(int resId) {
        if (delegate != null) {
            delegate.setImageResource(resId);
        }

        super.setImageResource(resId);
    }

    @Override
    @Deprecated
    public void setImageURI(Uri uri) {
        if (delegate != null) {
            // The platform name setImageURI maps to the delegate's setImageUri.
            delegate.setImageUri(uri);
        }

        super.setImageURI(uri);
    }

    /**
     * 注入依赖（注入进去由外部完成具体的实现）
     *
     * @param factory
     */
    public static void setDelegateFactory(ViewDelegateFactory factory) {
        // A new factory affects only views constructed afterwards; existing views keep their
        // delegate or their lack of one.
        delegateFactory = factory;
    }

    /**
     * 设置占位图片
     *
     * @param resId
     */
    public void setHolderImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 2990, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Uses a fixed scale type value; call setHolderImage to choose another.
        setHolderImage(resId, 6);
    }

    /**
     * 设置占位图片
     *
     * @param resId    占位图资源ID
     * @param scaleType 占位图缩放类型
     */
    public void setHolderImage(int resId, int scaleType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId), Integer.valueOf(scaleType)}, this, changeQuickRedirect, false, 2991, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // This and the setters below only forward; unlike the setImage overrides above, without a
        // delegate they change nothing on the view.
        if (delegate != null) {
            delegate.setHolderImage(resId, scaleType);
        }
    }

    /**
     * 设置通过加载设置的图片缩放类型
     *
     * @param scaleType
     */
    public void setAsyncImageScaleType(int scaleType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(scaleType)}, this, changeQuickRedirect, false, 2992, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setAsyncImageScaleType(scaleType);
        }
    }

    /**
     * 根据资源ID加载图片
     *
     * @param resId
     */
    public void setAsyncImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 2993, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setAsyncImageResource(resId);
        }
    }

    /**
     * 加载网络图片
     * @param imageUrl
     */
    public void setAsyncImageUrl(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 2995, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            // The method names differ from the delegate's: setAsyncImageUrl maps to setImageUrl,
            // and the two setAsyncImageFile overloads map to setImageFile and setImageFilePath.
            delegate.setImageUrl(imageUrl);
        }
    }

    /**
     * 加载本地图片文件
     * @param file
     */
    public void setAsyncImageFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2997, new Class[]{File.class}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setImageFile(file);
        }
    }

    public void setAsyncImageFile(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2999, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setImageFilePath(path);
        }
    }

    /**
     * 设置图片为圆形
     *
     * @param roundAsCircle true为圆形
     */
    public void setRoundAsCircle(boolean roundAsCircle) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array, while the
        // declared parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(roundAsCircle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3001, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setRoundAsCircle(roundAsCircle);
        }
    }

    /**
     * 设置图片圆角
     *
     * @param radius 统一圆角半径
     * @see StarryImageView#setRoundCorners(float, float, float, float)
     */
    public void setRoundCornerRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(radius)}, this, changeQuickRedirect, false, 3002, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
            return;

        // Example: radius 12f becomes setRoundCorners(12f, 12f, 12f, 12f); going through the
        // public method means it passes the same delegate check.
        setRoundCorners(radius, radius, radius, radius);
    }

    /**
     * 设置图片圆角
     *
     * @param topLeft     左上角
     * @param topRight    右上角
     * @param bottomLeft  左下角
     * @param bottomRight 右下角
     */
    public void setRoundCorners(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(topLeft), Float.valueOf(topRight), Float.valueOf(bottomLeft), Float.valueOf(bottomRight)}, this, changeQuickRedirect, false, 3003, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setRoundCorners(topLeft, topRight, bottomLeft, bottomRight);
        }
    }

    public void setFadeInDuration(int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(duration)}, this, changeQuickRedirect, false, 3004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // The duration is passed through unchecked; StarryStyle gives 260 when the XML omits it.
        if (delegate != null) {
            delegate.setFadeInDuration(duration);
        }
    }

    /**
     * 设置为小图缓存模式
     *
     * @param isSmallMode true为小图缓存
     */
    public void setSmallCacheMode(boolean isSmallMode) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSmallMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3006, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setSmallCacheMode(isSmallMode);
        }
    }

    /**
     * 是否在通知显示(visibility)改变时候自动回收Bitmap
     *
     * @param onOff
     */
    public void setOnVisibilityChangedAutoRecycle(boolean onOff) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3007, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            delegate.setOnVisibilityChangedAutoRecycle(onOff);
        }
    }

    /**
     * 设置图片加载监听
     *
     * @param listener
     */
    public void setAsyncImageListener(ImageLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3008, new Class[]{ImageLoadListener.class}, Void.TYPE).isSupported)
            return;

        if (delegate != null) {
            // ImageLoadListener declares no methods, so how the listener is used rests with the
            // delegate.
            delegate.setImageListener(listener);
        }
    }

}
