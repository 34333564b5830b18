/*
 * Forwards RecyclerView's draw and offset callbacks to protected hooks that take an
 * ExRecyclerView, so subclasses override only the hooks they need. The base hooks draw nothing and
 * leave the offsets as given. Offset work is split by holder kind: the holder for the view is
 * tested as header, then footer, and anything else goes to the generic hook. Each callback casts
 * its parent, so the decoration must be added to an ExRecyclerView, or the cast throws
 * ClassCastException.
 */
package com.rentalor.widget.rv.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderHeader;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ViewHolderTypes;
import com.rentalor.widget.rv.view.ExRecyclerView;

/**
 * {@link RecyclerView}的装饰器，
 * 包括Item和Divider之类的装饰。
 */
public class ExRvDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs before the children are drawn, so anything drawn in drawItems appears beneath the
        // items.
        drawItems(c, (ExRecyclerView) parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs after the children are drawn, so anything drawn in drawOverItems appears on top of
        // the items.
        drawOverItems(c, (ExRecyclerView) parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        computeItemOffsets(outRect, view, (ExRecyclerView) parent, state);
    }

    /**
     * 画全部Item前的方法
     */
    protected void drawItems(Canvas c, ExRecyclerView rv, RecyclerView.State state) {
    }

    /**
     * 画全部Item后的方法
     */
    protected void drawOverItems(Canvas c, ExRecyclerView rv, RecyclerView.State state) {
    }

    /**
     * 计算{@link #getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)}的具体实现方法
     */
    protected void computeItemOffsets(Rect outRect, View view, ExRecyclerView rv, RecyclerView.State state) {
        // The holder is looked up from the child view, and the type tests below decide which
        // offset hook receives it.
        ExRvItemViewHolderBase vh = rv.getViewHolder(view);
        // The header test comes before the footer test, and each cast assumes the matching
        // ViewHolderTypes check accepts only that holder class.
        if (ViewHolderTypes.isHeader(vh)) {
            getHeaderOffsets(outRect, (ExRvItemViewHolderHeader) vh, rv, state);
        } else if (ViewHolderTypes.isFooter(vh)) {
            getFooterOffsets(outRect, (ExRvItemViewHolderFooter) vh, rv, state);
        } else {
            // Every holder that is neither header nor footer, including ordinary data items, lands
            // here.
            getViewHolderOffsets(outRect, vh, rv, state);
        }
    }

    /**
     * 重写这个方法，确定Header的偏移量
     */
    protected void getHeaderOffsets(Rect outRect, ExRvItemViewHolderHeader header, ExRecyclerView rv, RecyclerView.State state) {
    }

    /**
     * 重写这个方法，确定Footer的偏移量
     */
    protected void getFooterOffsets(Rect outRect, ExRvItemViewHolderFooter footer, ExRecyclerView rv, RecyclerView.State state) {
    }

    /**
     * 重写这个方法，确定ViewHolder的偏移量
     */
    protected void getViewHolderOffsets(Rect outRect, ExRvItemViewHolderBase vh, ExRecyclerView rv, RecyclerView.State state) {
    }
}
