/*
 * Lays out a linear list by giving each child a gap along the scroll axis, and it draws a divider
 * inside that gap when a drawable is set. Offsets are computed in two passes on the same Rect:
 * first by item view type (header, footer or data item), then by adapter position (first, last or
 * middle). The set helpers assign rather than add, so the second pass overwrites any edge the
 * first pass also set. Spacing and divider sizes are fixed at construction, and orientation
 * chooses whether "start/end" map to left/right or top/bottom.
 */
package com.rentalor.widget.rv.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;

/**
 * {@link RecyclerView.ItemDecoration}的线性实现
 */
public class ExRvLinearItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with RecyclerView.HORIZONTAL, so any other value is treated as vertical for
     * both drawing and offsets.
     */
    private int orientation;
    /**
     * When null, no divider is drawn, but the gaps from dividerSize and dividerMargin are still
     * reserved.
     */
    private Drawable divider;
    /**
     * dividerSize plus dividerMargin is the gap placed before each data item after the first, for
     * example 2 + 8 = 10 pixels.
     */
    private int dividerSize;
    private int dividerMargin;
    /**
     * Applied on both cross-axis sides of data items: left and right for a vertical list, top and
     * bottom for a horizontal one.
     */
    private int itemSpacing;
    private int headerSpace;
    private int footerSpace;
    private boolean includeLeadingDivider;
    private boolean includeTrailingDivider;

    public ExRvLinearItemDecoration(int orientation, Drawable divider, int dividerSize, int dividerMargin, int itemSpacing,
                                    int headerSpace, int footerSpace, boolean includeLeadingDivider, boolean includeTrailingDivider) {
        this.orientation = orientation;
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.dividerMargin = dividerMargin;
        this.itemSpacing = itemSpacing;
        this.headerSpace = headerSpace;
        this.footerSpace = footerSpace;
        this.includeLeadingDivider = includeLeadingDivider;
        this.includeTrailingDivider = includeTrailingDivider;
    }

    //****************************************************************************************************
    //*************************************绘制部分*************************************************************
    //****************************************************************************************************

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, (ExRecyclerView) parent, state);
    }

    private void drawDividers(Canvas canvas, ExRecyclerView recyclerView, RecyclerView.State state) {
        // Without a drawable there is nothing to draw, so the loop is skipped entirely.
        if (divider == null) return;

        int count = recyclerView.getChildCount();
        ExRvItemViewHolderBase vh ;
        int position;
        View child;

        //根据位置绘制Divider
        for (int index = 0; index < count; index++) {
            child = recyclerView.getChildAt(index);
            vh  = recyclerView.getViewHolder(child);
            // Children whose holder is not found are skipped, so they never get a divider.
            if (vh == null)
                continue;

            // During pending adapter changes getAdapterPosition can be RecyclerView.NO_POSITION
            // (-1), which falls through to the middle branch.
            position = vh.getAdapterPosition();
            if (position == 0) {
                drawFirstDivider(canvas, child, vh);
            } else if (position == recyclerView.getItemCount() - 1) {
                drawLastDivider(canvas, child, vh);
            } else {
                drawMiddleDivider(canvas, child, vh);
            }
        }
    }

    private void drawFirstDivider(Canvas canvas, View child, ExRvItemViewHolderBase vh) {
    }

    private void drawLastDivider(Canvas canvas, View child, ExRvItemViewHolderBase vh) {
    }

    //除去了第一个元素，需要画Divider
    private void drawMiddleDivider(Canvas canvas, View child, ExRvItemViewHolderBase vh) {
        // Bound position 0 gets no divider, matching applyMiddleItemOffsets, which reserves no
        // start gap for that item.
        if (vh.getBoundPosition() != 0)
            drawDivider(canvas, child, dividerSize, dividerMargin, orientation);
    }

    private void drawDivider(Canvas canvas, View child, int dividerSize, int dividerMargin, int orientation) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // The drawable ends half a dividerSize before the child's start edge and is
            // dividerMargin long. Example: left 100, size 10, margin 4 gives end 95 and horizontal
            // bounds 91 to 95.
            int end = child.getLeft() - dividerSize / 2;
            divider.setBounds(end - dividerMargin, 0, end, canvas.getHeight());
        } else {
            // Vertical case of the same rule. Example: top 100, size 10, margin 4 gives a strip
            // from y 91 to 95 across the full canvas width.
            int end = child.getTop() - dividerSize / 2;
            divider.setBounds(0, end - dividerMargin, canvas.getWidth(), end);
        }
        divider.draw(canvas);
    }

    //****************************************************************************************************
    //*************************************偏移部分*************************************************************
    //****************************************************************************************************

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        applyItemOffsets(outRect, view, (ExRecyclerView) parent);
    }

    private void applyItemOffsets(Rect outRect, View view, ExRecyclerView recyclerView) {
        // Views without a holder keep the offsets that were passed in.
        ExRvItemViewHolderBase vh  = recyclerView.getViewHolder(view);
        if (vh == null)
            return;

        // 1000为Header类型，1001为Footer类型
        switch (vh.getItemViewType()) {
            // Header type: only the start edge gets headerSpace.
            case 1000:
                applyHeaderOffset(outRect);
                break;
            case 1001:
                applyFooterOffset(outRect);
                break;
            default:
                // A single data item goes to its own method, so it never receives the leading
                // offset.
                if (recyclerView.getDataItemCount() == 1) {
                    applySingleItemOffsets(outRect);
                } else {
                    // Only the first bound item can get a leading offset here. A later middle pass
                    // does not overwrite it, because applyMiddleItemOffsets skips the start edge
                    // for bound position 0.
                    applyLeadingOffset(outRect, vh.getBoundPosition() == 0, vh.getBoundPosition() == recyclerView.getDataItemCount() - 1);
                }
                break;
        }

        // Second pass by adapter position. Because the helpers assign, an edge set here replaces
        // the one set above. For example, a data item at position 0 has its start recomputed by
        // applyFirstItemOffsets.
        int position = vh.getAdapterPosition();
        if (position == 0) {
            applyFirstItemOffsets(outRect, vh);
        } else if (position == recyclerView.getItemCount() - 1) {
            applyLastItemOffsets(outRect, vh);
        } else {
            applyMiddleItemOffsets(outRect, vh, vh.getBoundPosition() == recyclerView.getDataItemCount() - 1);
        }
    }

    private void applyHeaderOffset(Rect outRect) {
        if (headerSpace > 0) {
            setStartOffset(outRect, orientation, headerSpace);
        }
    }

    private void applyFooterOffset(Rect outRect) {
        if (footerSpace > 0) {
            setEndOffset(outRect, orientation, footerSpace);
        }
    }

    private void applyLeadingOffset(Rect outRect, boolean isFirstBoundView, boolean isLastBoundView) {
        // Start becomes headerSpace plus the divider gap. Example: headerSpace 20, size 2, margin
        // 8 gives 30. When includeLeadingDivider is false, nothing is set.
        if (isFirstBoundView && includeLeadingDivider) {
            int start = headerSpace;
            if (includeLeadingDivider) {
                start += dividerSize + dividerMargin;
            }

            if (start > 0) {
                setStartOffset(outRect, orientation, start);
            }
        }
    }

    private void applySingleItemOffsets(Rect outRect) {
    }

    private void applyFirstItemOffsets(Rect outRect, ExRvItemViewHolderBase vh) {
        // A header or footer at adapter position 0 gets only headerSpace at its start, and no
        // spacing or divider gap.
        if (vh.getItemViewType() == 1000 ||
                vh.getItemViewType() == 1001) {
            if (headerSpace > 0) {
                setStartOffset(outRect, orientation, headerSpace);
            }
            return;
        }

        // A data item at position 0, meaning there is no header, reserves headerSpace plus the
        // optional divider gap before itself.
        int start = headerSpace;
        if (includeLeadingDivider) {
            start += dividerSize + dividerMargin;
        }

        if (start > 0) {
            setStartOffset(outRect, orientation, start);
        }

        if (itemSpacing > 0) {
            setBothOffsets(outRect, orientation, itemSpacing);
        }
    }

    private void applyMiddleItemOffsets(Rect outRect, ExRvItemViewHolderBase vh, boolean isLastBoundView) {
        // Every non-first data item reserves the divider gap before itself. This is the gap
        // drawMiddleDivider paints into.
        if (dividerSize + dividerMargin > 0 && vh.getBoundPosition() != 0) {
            setStartOffset(outRect, orientation, dividerSize + dividerMargin);
        }

        // The last data item, when a footer follows it, reserves one more divider gap after itself
        // if trailing dividers are on.
        if (isLastBoundView && includeTrailingDivider) {
            setEndOffset(outRect, orientation, dividerSize + dividerMargin);
        }

        if (itemSpacing > 0) {
            setBothOffsets(outRect, orientation, itemSpacing);
        }
    }

    private void applyLastItemOffsets(Rect outRect, ExRvItemViewHolderBase vh) {
        // A footer in the last position gets footerSpace after it and nothing else.
        if (vh.getItemViewType() == 1001) {
            if (footerSpace > 0) {
                setEndOffset(outRect, orientation, footerSpace);
            }
            return;
        }

        if (dividerSize + dividerMargin > 0) {
            setStartOffset(outRect, orientation, dividerSize + dividerMargin);
        }

        // A last data item, meaning there is no footer, gets footerSpace plus an optional divider
        // gap at its end. Example: footerSpace 0, size 2, margin 8 with trailing on gives 10.
        int end = footerSpace;
        if (includeTrailingDivider) {
            end += dividerSize + dividerMargin;
        }

        if (end > 0) {
            setEndOffset(outRect, orientation, end);
        }

        if (itemSpacing > 0) {
            setBothOffsets(outRect, orientation, itemSpacing);
        }
    }

    /**
     * Assigns the leading edge, so it replaces any value set earlier in the same getItemOffsets
     * call.
     */
    private void setStartOffset(Rect rect, int orientation, int start) {
        if (orientation == RecyclerView.HORIZONTAL)
            rect.left = start;
        else
            rect.top = start;
    }

    private void setEndOffset(Rect rect, int orientation, int end) {
        if (orientation == RecyclerView.HORIZONTAL)
            rect.right = end;
        else
            rect.bottom = end;
    }

    /**
     * Sets the two cross-axis edges, which are perpendicular to the scroll direction.
     */
    private void setBothOffsets(Rect outRect, int orientation, int offset) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.top = offset;
            outRect.bottom = offset;
        } else {
            outRect.left = offset;
            outRect.right = offset;
        }
    }
}
