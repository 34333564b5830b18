/*
 * A FrameLayout subclass that adds no behaviour of its own. Each constructor only forwards to the
 * matching FrameLayout constructor, so it can be created in code or inflated from XML with or
 * without a style attribute.
 */
package com.lanrito.card.page.main.home.newest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class MainHomeNewestCatePageFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainHomeNewestCatePageFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MainHomeNewestCatePageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is passed through unchanged; this class supplies no default style.
     */
    public MainHomeNewestCatePageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
