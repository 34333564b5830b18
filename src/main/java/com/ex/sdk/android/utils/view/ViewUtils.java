/*
 * Static helpers for Android views, with no shared state, so each method can be called on its own.
 * They cover visibility changes that report whether anything changed, visibility and layout-pass
 * checks, and resizing a view's layout params by aspect ratio. They also remove global layout
 * listeners by API level, inflate layouts, create spacer views, set backgrounds and render a view
 * into a bitmap. Null views or contexts produce false, null or a no-op rather than an exception.
 */
package com.ex.sdk.android.utils.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import com.ex.sdk.common.util.log.Log2;

public class ViewUtils {

    /**
     * 设置View可见
     *
     * @param view
     * @return 如果当前View原先是可见的，返回false; 否则执行设置操作，返回true。
     */
    public static boolean setVisible(View view) {
        //针对修改View可见性的方法，统一使用此方法
        //返回值为true的时候，可以针对界面做进一步的操作
        if (view == null) return false;
        // The comparison is exact, so a view that was INVISIBLE counts as a change just like one
        // that was GONE, and both return true.
        if (view.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            view.setVisibility(View.VISIBLE);
            return true;
        }

    }

    /**
     * 设置View为INVISIBLE（隐藏）
     *
     * @param view
     * @return 如果原先就是INVISIBLE，返回false; 否则执行设置操作, 返回true。
     */
    public static boolean setInvisible(View view) {
        if (view == null) return false;
        // A GONE view that becomes INVISIBLE takes up layout space again, and this also counts as
        // a change.
        if (view.getVisibility() == View.INVISIBLE) {
            return false;
        } else {
            view.setVisibility(View.INVISIBLE);
            return true;
        }
    }


    /**
     * 设置View为GONE（即INVISIBLE且不占据布局空间）
     *
     * @param view
     * @return 如果原先就是GONE，返回false; 否则执行设置操作, 返回true。
     */
    public static boolean setGone(View view) {
        if (view == null) return false;
        // Both VISIBLE and INVISIBLE views are switched here; the view then stops taking part in
        // layout.
        if (view.getVisibility() == View.GONE) {
            return false;
        } else {
            view.setVisibility(View.GONE);
            return true;
        }
    }


    /**
     * 判断该View是否可见(即VISIBLE)
     *
     * @param view
     * @return
     */
    public static boolean isVisible(View view) {
        // Only this view's own flag is read; ancestors are ignored, so a VISIBLE child inside a
        // GONE parent still counts as visible.
        return view != null && (view.getVisibility() == View.VISIBLE);
    }

    /**
     * 判断该View是否可见(即VISIBLE)
     *
     * @param view
     * @return
     */
    public static boolean isShown(View view) {
        // The body matches isVisible, so unlike View.isShown it does not look at ancestors.
        return view != null && (view.getVisibility() == View.VISIBLE);
    }

    /**
     * 判断view是否已经提交到Layout上
     *
     * @param view
     * @return
     */
    public static boolean isViewInLayout(View view) {
        // View.isInLayout only exists from API 18, so older devices always get false, as does a
        // null view.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return view.isInLayout();
        } else {
            return false;
        }
    }

    /**
     * 设置View的尺寸，以给定的width为基础，根据宽高比修改height的高度，修改此View的布局参数
     *
     * @param view        目标View
     * @param ratioWidth  宽度的比例
     * @param ratioHeight 高度的比例
     * @param width       新的宽度
     * @param height      新的高度
     * @return 是否做了修改
     */
    public static boolean applyAspectSize(View view, float ratioWidth, float ratioHeight, int width, int height) {

        if (view == null) {
            return false;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            return false;
        }

        // 若给定了有效的宽高比例，则按宽高比根据宽度计算高度
        if (ratioWidth > 0 && ratioHeight > 0) {
            // The height is derived from the width: for a 16:9 ratio and width 320, 320 * (9 / 16)
            // = 180. The cast truncates, so width 100 at 3:1 gives 33. If either ratio is not
            // positive, the caller's height is kept unchanged.
            height = (int) (width * (ratioHeight / ratioWidth));
        }

        // setLayoutParams runs only on a real change, so it does not trigger a needless relayout,
        // and the return value tells the caller whether one happened.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            // The same params object is passed back because changing its fields alone does not
            // make the view re-measure.
            view.setLayoutParams(layoutParams);
            return true;
        }

        return false;
    }

    /**
     * 移除ViewTree的GlobalLayout监听。<br/>
     * Android 4.1 (API 16) 及以上使用removeOnGlobalLayoutListener，以下使用已标记为Deprecated的removeGlobalOnLayoutListener
     *
     * @param view
     * @param listener
     */
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) return;
        // removeOnGlobalLayoutListener exists only from API 16, so older versions fall back to the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * 根据XML中的布局定义来创建新的View<br/>
     *
     * @param context
     * @param layoutId
     * @return
     */
    public static View inflateView(Context context, int layoutId) {
        // With a null root and no attaching, the new view comes back detached and without
        // parent-generated layout params.
        return inflateView(context, layoutId, null, false);
    }

    /**
     * 根据XML中的布局定义来创建新的View<br/>
     *
     * @param context
     * @param layoutId
     * @param root
     * @param attachToRoot
     * @return
     */
    public static View inflateView(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        if (context == null) return null;
        //从上下文中获取LayoutInflate实例
        LayoutInflater inflater = getLayoutInflater2(context);
        if (inflater == null) return null;
        // If a root is given and attachToRoot is true, inflate returns the root rather than the
        // newly inflated view.
        View view = inflater.inflate(layoutId,
                root, attachToRoot);
        return view;
    }

    /**
     * 得到LayoutInflate实例
     *
     * @param context
     * @return
     */
    public static LayoutInflater getLayoutInflater2(Context context) {
        if (context == null) return null;
        //保证能够得到LayoutInflate的实例
        LayoutInflater layoutInflater = null;
        // An Activity supplies its own inflater; any other context goes through
        // LayoutInflater.from.
        if (context instanceof Activity) {
            layoutInflater = ((Activity) context).getLayoutInflater();
        } else {
            layoutInflater = LayoutInflater.from(context);
        }
        return layoutInflater;
    }


    /**
     * 创建一个有Layout大小限制（高度）的空View<br/>
     *
     * @param context
     * @param height
     * @return
     */
    public static View createEmptyView(Context context, int height) {
        if (context == null) return null;
        View view = new View(context);
        view.setLayoutParams(LayoutParamsUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }


    /**
     * 设置背景图<br/>
     *
     * @param drawable
     */
    public static void setBackground(final View view, final Drawable drawable) {
        if (view != null) {
            // ViewCompat picks the correct background API for the running version, and a null
            // drawable clears the background.
            ViewCompat.setBackground(view, drawable);
        }
    }


    /**
     * 根据一个View控件创建一个Bitmap<br/>
     *
     * @param view
     * @return
     */
    public static Bitmap captureBitmap(View view) {
        Bitmap bmp = null;
        try {
            // 获取bitmap
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The canvas is filled white first, so transparent parts of the view come out white in
            // the bitmap.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (Throwable err) {
            // 出现OOM等问题，忽略异常
            if (Log2.isEnabled()) Log2.logException(err);
        }
        // The result is null when allocation failed, including for a null view. A failure after
        // allocation still returns the allocated bitmap.
        return bmp;
    }


}
