/*
 * Reads page and title bar styling from the context theme's ExPageStyle attributes into public
 * fields, once, at construction. Dimensions are read as pixel sizes. Missing attributes fall back
 * to 0, or to black for the two text colors.
 */
package com.ex.sdk.android.app.page.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.ex.sdk.android.R;
import com.ex.sdk.android.widget.view.nav.TitleBar;

public class PageStyle {

    public int titleBarHeight; // 顶部导航条的高度
    public int titleBarBgResId; // 顶部导航条的背景资源
    public int titleBarContentTop; // 顶部导航条的顶边距
    public TitleBar.Style titleBarStyle; // 顶部导航条的风格

    public PageStyle(Context context){
        TypedArray ta = context.obtainStyledAttributes(R.styleable.ExPageStyle);
        // With no attributes, every field keeps its default: the ints stay 0 and titleBarStyle
        // stays null.
        if(ta == null){
            return;
        }
        titleBarHeight = ta.getDimensionPixelSize(R.styleable.ExPageStyle_exPageTitleBarHeight,0);
        titleBarBgResId = ta.getResourceId(R.styleable.ExPageStyle_exPageTitleBarBgResId,0);

        titleBarContentTop = ta.getDimensionPixelSize(R.styleable.ExPageStyle_exPageTitleBarContentTop,0);

        // A new TitleBar.Style is made per PageStyle, so each page gets its own style object.
        titleBarStyle = new TitleBar.Style();
        titleBarStyle.backIcon = ta.getResourceId(R.styleable.ExPageStyle_exPageTitleBarBackIcon,0);
        titleBarStyle.middleTextColor = ta.getColor(R.styleable.ExPageStyle_exPageTitleBarMiddleTextColor,Color.BLACK);
        titleBarStyle.middleTextSize = ta.getDimensionPixelSize(R.styleable.ExPageStyle_exPageTitleBarMiddleTextSize,0);
        titleBarStyle.sideTextColor = ta.getColor(R.styleable.ExPageStyle_exPageTitleBarSideTextColor,Color.BLACK);
        titleBarStyle.sideTextSize = ta.getDimensionPixelSize(R.styleable.ExPageStyle_exPageTitleBarSideTextSize,0);

        // Recycled after all reads, so no attribute may be read from it after this line.
        ta.recycle();
    }

}
