/*
 * Item decoration for the first-level menu list that gives every item the same spacing on all four
 * sides and draws nothing. applyItemOffsets copies the four fields into the item's outRect, while
 * both draw hooks are empty.
 */
package com.ex.sdk.android.debug.tool.widget.menu.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.debug.tool.base.decoration.RvDecoration;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 第一级菜单装饰类
 */
public class CateLeve1MenuDecoration extends RvDecoration {

    /**
     * Spacing in pixels for each side of every item; as int fields they start at 0.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CateLeve1MenuDecoration() {
    }

    @Override
    public void applyItemOffsets(Rect outRect, RvItemViewHolderBase holder, RecyclerView parent, RecyclerView.State state) {
        // Each side is overwritten, so any offsets already in outRect are replaced, not added to.
        outRect.top = this.top;
        outRect.bottom = this.bottom;
        outRect.left = this.left;
        outRect.right = this.right;
    }

    /**
     * Nothing is drawn beneath the items; the decoration only adds spacing.
     */
    @Override
    public void drawContent(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Nothing is drawn above the items either.
     */
    @Override
    public void drawOverContent(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
