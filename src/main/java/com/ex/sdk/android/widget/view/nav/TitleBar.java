/*
 * A FrameLayout title bar that reads its back icon and the colors and pixel sizes of the title and
 * side texts from the TitleBar styleable attributes into a Style, then keeps that Style in a
 * private field; both constructors run the same load-then-store sequence.
 */
package com.ex.sdk.android.widget.view.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ex.sdk.android.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义NavigationBar
 */
public class TitleBar extends FrameLayout {

    /**
     * Holder for the values read from XML: colors are ARGB ints, sizes are pixels, and a backIcon
     * of 0 means no resource was given.
     */
    public static class Style {
        /**
         * 返回键图标
         */
        public int backIcon;
        /**
         * 两侧文本颜色
         */
        public int sideTextColor;
        /**
         * 两侧文本大小
         */
        public int sideTextSize;
        /**
         * 标题文本颜色
         */
        public int middleTextColor;
        /**
         * 标题文本大小
         */
        public int middleTextSize;
    }


    /** Robust hotfix support */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the view is built without attributes, because loadStyle then returns null.
     */
    private Style style;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Style style = loadStyle(context, attrs);
        setStyle(style);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Style style = loadStyle(context, attrs);
        setStyle(style);
    }


    private void setStyle(Style style) {
        this.style = style;
    }

    private Style loadStyle(Context context,AttributeSet attrs) {

        // If a hotfix patch handles this method, its result is returned and the XML parsing below
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,attrs},this,changeQuickRedirect,false,3313, new Class[]{Context.class,AttributeSet.class}, Style.class);
        if (proxyResult.isSupported) return (Style) proxyResult.result;

        if (context == null || attrs == null)
            return null;
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.TitleBar);
        if (array == null)
            return null;

        Style style = new Style();
        style.backIcon = array.getResourceId(R.styleable.TitleBar_backIcon,0);
        // Missing colors fall back to white and missing sizes to 0; getDimensionPixelSize converts
        // the dimension to whole pixels.
        style.middleTextColor = array.getColor(R.styleable.TitleBar_middleTextColor, Color.WHITE);
        style.middleTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_middleTextSize,0);
        style.sideTextColor = array.getColor(R.styleable.TitleBar_sideTextColor, Color.WHITE);
        style.sideTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_sideTextSize,0);
        // Recycling must come after the last read, and the array must not be used afterwards.
        array.recycle();
        return style;
    }


}
