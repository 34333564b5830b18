/*
 * Adapts RecyclerView's item-decoration callbacks to three abstract hooks. onDraw forwards to
 * drawContent, which paints beneath the item views, and onDrawOver forwards to drawOverContent,
 * which paints on top of them. getItemOffsets goes through getItemOffsetsForView, which looks up
 * each view's holder and hands it to applyItemOffsets typed as RvItemViewHolderBase.
 */
package com.ex.sdk.android.debug.tool.base.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;

/**
 * <p>
 * 开发新装饰器类的时候，建议由直接的子类继承。
 * </p>
 */
public abstract class RvDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawContent(canvas, parent, state);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawOverContent(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsetsForView(outRect, view, parent, state);
    }

    public void getItemOffsetsForView(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // The cast requires every child's holder to extend RvItemViewHolderBase; a holder of any
        // other type throws ClassCastException while offsets are measured.
        applyItemOffsets(outRect, (RvItemViewHolderBase) viewHolder, parent, state);
    }

    public abstract void drawContent(Canvas canvas, RecyclerView parent, RecyclerView.State state);

    public abstract void drawOverContent(Canvas canvas, RecyclerView parent, RecyclerView.State state);

    public abstract void applyItemOffsets(Rect outRect, RvItemViewHolderBase viewHolder, RecyclerView parent,
                                          RecyclerView.State state);

}
