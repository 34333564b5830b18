/*
 * Item decoration for the second-level menu list that adds space below each item and draws
 * nothing. applyItemOffsets sets only the bottom of outRect, and both draw hooks are empty.
 */
package com.ex.sdk.android.debug.tool.widget.menu.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.debug.tool.base.decoration.RvDecoration;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 第二级菜单装饰类
 */
public class CateLeve2MenuDecoration extends RvDecoration {

    /**
     * Gap in pixels under every item; as an int field it starts at 0.
     */
    private int bottom;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CateLeve2MenuDecoration() {
    }

    @Override
    public void applyItemOffsets(Rect outRect, RvItemViewHolderBase holder, RecyclerView parent, RecyclerView.State state) {
        // Only bottom is written; top, left and right keep whatever outRect already holds.
        outRect.bottom = this.bottom;
    }

    /**
     * No drawing under or over items; spacing is the only effect.
     */
    @Override
    public void drawContent(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void drawOverContent(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
