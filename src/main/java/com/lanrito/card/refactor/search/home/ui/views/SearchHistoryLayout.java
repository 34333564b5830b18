/*
 * Arranges child views left to right and starts a new row whenever the next child, margins
 * included, would pass the available width. It supports an optional cap on the number of rows and
 * an optional extra view placed at the end of a row. onMeasure and onLayout each run the same
 * wrapping rule on their own, so a change to one must be mirrored in the other. onLayout rebuilds
 * lineViews and lineHeights, positions children row by row, then updates currentLineNum and
 * moreViewVisible and notifies the listener. The view given to addMoreView is kept out of the
 * normal flow and is placed only by a separate step in onLayout.
 */
package com.lanrito.card.refactor.search.home.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows of views in display order, rebuilt by every onLayout; getAllViews hands out this same
     * list object.
     */
    private List<List<View>> lineViews = new ArrayList<>();
    /**
     * Height of the row at the same index in lineViews: its tallest child plus that child's
     * vertical margins.
     */
    private List<Integer> lineHeights = new ArrayList<>();
    private LineNumberListener lineListener;
    /**
     * Zero means no cap; any other value keeps at most that many rows and stops wrapping there.
     */
    private int lineCountLimit;
    /**
     * Skipped by both the measuring and the layout loops; it is measured and positioned only when
     * moreAtEnd is true.
     */
    private View moreView;
    /**
     * Result of the last onLayout: true only if moreView ended up in a row and was not GONE.
     */
    private boolean moreViewVisible;
    private boolean moreAtEnd;
    private int currentLineNum;


    public SearchHistoryLayout(Context context) {
        super(context);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * onMeasure and onLayout cast every child's params to MarginLayoutParams; this copy keeps
     * width and height and starts with zero margins.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        // PatchProxy.proxy offers this call to the hook held in changeQuickRedirect; when the
        // result isSupported, that result is returned and the body is skipped. Every method here
        // that opens with this guard works the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lp}, this, changeQuickRedirect, false, 20593,
                new Class[]{LayoutParams.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new MarginLayoutParams(lp);
    }

    /**
     * Used for children inflated from XML, so margins declared there reach the casts in onMeasure
     * and onLayout.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 20594,
                new Class[]{AttributeSet.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20595,
                new Class[0], LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Children added without params get full-size MarginLayoutParams with zero margins.
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    /**
     * Takes effect on the next measure and layout; this setter does not request one itself.
     */
    public void setLineCountLimit(int lineCountLimit) {
        this.lineCountLimit = lineCountLimit;
    }

    public void setLineNumberListener(LineNumberListener listener) {
        this.lineListener = listener;
    }

    /**
     * Number of rows stored by the most recent onLayout; 0 before the first layout.
     */
    public int getCurrentLineNum() {
        return currentLineNum;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)
        }, this, changeQuickRedirect, false, 20596, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int parentWidth = 0;
        int parentHeight = 0;
        int tempWidth = 0; // 临时宽度
        int lineHeight = 0;
        int childrenWidth;
        int childrenHeight;
        int lineNumber = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == moreView)
                continue;
            // measureChild does not subtract the child's margins from the space offered, so
            // margins are added separately below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // 计算子view的占用的宽度和高度
            childrenWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childrenHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // parentHeight is seeded with the first child's height and later grows only by rows
            // closed at a wrap, so the seed stands in for the still-open last row. Example: A and
            // B on row 0 and C on row 1, each 10 high: the seed is 10, C's wrap adds row 0's 10
            // for 20, and row 1 is covered by the seed.
            if (i == 0) {
                parentHeight = childrenHeight;
            }

            // A child that does not fit starts a new row. At index 0 the row counter is not
            // advanced, so an oversized first child still sits on row 0. Example: width 300 and
            // children 120 wide: the third gives 240 + 120 > 300, so lineNumber becomes 1 and
            // tempWidth restarts at 120.
            if (tempWidth + childrenWidth > width) {
                if (i != 0) {
                    lineNumber++;
                }
                parentWidth = Math.max(parentWidth, tempWidth);
                // 行数达到指定行时，跳出循环，然后根据当前宽高显示view
                if (lineCountLimit != 0 && lineNumber >= lineCountLimit) {
                    parentWidth = Math.max(parentWidth, tempWidth);
                    break;
                }
                parentHeight = parentHeight + lineHeight;
                tempWidth = childrenWidth;
                lineHeight = childrenHeight;
            } else {
                lineHeight = Math.max(lineHeight, childrenHeight);
                tempWidth = tempWidth + childrenWidth;
            }
        }

        // Counts the open last row's width, which the loop only considers when a wrap closes a
        // row.
        parentWidth = Math.max(parentWidth, tempWidth);

        // moreView measure
        if (moreAtEnd && moreView != null) {
            measureChild(moreView, widthMeasureSpec, heightMeasureSpec);
        }

        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both report the content size
        // without clamping it.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? width : parentWidth,
                (heightMode == MeasureSpec.EXACTLY) ? height : parentHeight);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)
        }, this, changeQuickRedirect, false, 20597, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Cleared in place, so any list obtained earlier from getAllViews now reflects this pass.
        lineViews.clear();
        lineHeights.clear();
        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        List<View> lineView = new ArrayList<>();
        int lineNumber = 0;

        int childCount = getChildCount();
        boolean isExceededLineCountLimit = false;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView == moreView)
                continue;

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // 将View添加到行View 集合中
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // 将View的高度添加到集合中，用作子view换行后高度
                lineHeights.add(lineHeight);
                lineViews.add(lineView);
                // Mirrors onMeasure: an overflowing first child does not count as a new row.
                if (i != 0) {
                    lineNumber++;
                }
                // When the cap is hit, lineView still points at the row just stored; the contains
                // checks below rely on that to avoid storing it twice. Children from here on are
                // not placed in this pass.
                if (lineCountLimit != 0 && lineNumber >= lineCountLimit) {
                    isExceededLineCountLimit = true;
                    break;
                }
                lineHeight = 0;
                lineWidth = 0;
                lineView = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

            lineView.add(childView);
        }

        // Runs only when lineNumber ends at exactly 2. That happens either when the loop broke at
        // a limit of 2, making lineView the stored second row, or when it finished while filling
        // the third row. For any other row count the more view is left out of this pass.
        if (moreAtEnd && moreView != null && lineNumber == 2) {
            MarginLayoutParams lp = (MarginLayoutParams) moreView.getLayoutParams();
            int moreWidth = moreView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int moreHeight = moreView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Too little room: adjustLastLine drops trailing views from the row until the more
            // view fits, and those views are not placed this pass. Example: width 300, a row of
            // 100, 100 and 80 (280) and a more view of 60 give 340 > 300, so the 80 is dropped and
            // 200 + 60 fits.
            if (moreWidth + lineWidth > width) {
                // 其余的view挪到更多前
                adjustLastLine(lineView, moreWidth, lineWidth, width);

                lineView.add(moreView);
                lineHeight = Math.max(lineHeight, moreHeight);
                // A row already stored by the cap break was changed in place by the add above, so
                // it is stored only when it is new.
                if (!lineViews.contains(lineView)) {
                    lineViews.add(lineView);
                    lineHeights.add(lineHeight);
                }
            } else {
                // It fits: a new row is stored with the more view appended. A row already stored
                // by the cap break gets the view appended, and its stored height, the last entry
                // of lineHeights, is replaced by the new maximum.
                if (!lineViews.contains(lineView)) {
                    lineView.add(moreView);
                    lineHeight = Math.max(lineHeight, moreHeight);
                    lineViews.add(lineView);
                    lineHeights.add(lineHeight);
                } else {
                    lineView.add(moreView);
                    lineHeight = Math.max(lineHeight, moreHeight);
                    ListUtils.removeAt(lineHeights, lineHeights.size() - 1);
                    lineHeights.add(lineHeight);
                }
            }
        }

        // Append the final, still-open line unless the cap break or the more view block already
        // stored it.
        if (!isExceededLineCountLimit && !lineViews.contains(lineView)) {
            lineViews.add(lineView);
            lineHeights.add(lineHeight);
        }
        int lineCount = lineViews.size();
        currentLineNum = lineCount;

        int left = 0;
        int top = 0;
        boolean moreViewVisible = false;
        // Each row starts again at the left edge, and top advances by the row's stored height.
        for (int i = 0; i < lineCount; i++) {
            List<View> childViews = lineViews.get(i);
            lineHeight = lineHeights.get(i);

            // 每行存储的view
            for (int index = 0; index < childViews.size(); index++) {
                View childView = childViews.get(index);
                // GONE children are skipped and take no horizontal space in the row.
                if (childView.getVisibility() == View.GONE)
                    continue;
                if (childView == moreView) {
                    moreViewVisible = true;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                // A child reaching past the right edge is clipped to end at getWidth() minus its
                // right margin. Example: width 300, lc 250 and measured width 80 give rc 330,
                // which becomes 300 - rightMargin.
                if (rc > getWidth()) {
                    rc = getWidth() - lp.rightMargin;
                }
                int bc = tc + childView.getMeasuredHeight();

                childView.layout(lc, tc, rc, bc);

                // The next child starts after the full measured width, even when this one was
                // clipped.
                left += childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;

            }
            left = 0;
            top += lineHeight;

        }

        // Set only after all rows are placed, so getMoreViewVisible reflects this pass.
        this.moreViewVisible = moreViewVisible;

        // Fires whenever the content was cut off at lineCountLimit; never when the limit is 0.
        if (isExceededLineCountLimit && lineListener != null)
            lineListener.onLineCountExceeded();
    }

    /**
     * Removes the row's last view and recurses while the remaining width plus the more view still
     * exceeds width, so each level drops one view. It stops when ListUtils.last yields null.
     * lineWidth is a copy, so the caller's lineWidth keeps its old value.
     */
    private void adjustLastLine(List<View> lineView, int moreWidth, int lineWidth, int width) {
        if (PatchProxy.proxy(new Object[]{lineView, new Integer(moreWidth), new Integer(lineWidth), new Integer(width)
        }, this, changeQuickRedirect, false, 20598, new Class[]{List.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        View childView = ListUtils.last(lineView);
        if (childView == null)
            return;
        ListUtils.remove(lineView, childView);

        MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
        int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        lineWidth = lineWidth - childWidth;
        if (lineWidth + moreWidth > width) {
            adjustLastLine(lineView, moreWidth, lineWidth, width);
        }
    }

    /**
     * Tracks view as the more view and adds it as a child with lp; onLayout casts lp to
     * MarginLayoutParams. With moreAtEnd false the view is still added but is never measured or
     * placed by this class. Calling this again replaces the tracked reference but leaves the
     * earlier view as a child, which then flows like any other child.
     */
    public void addMoreView(View view, LayoutParams lp, boolean moreAtEnd) {
        if (PatchProxy.proxy(new Object[]{view, lp, new Byte(moreAtEnd ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 20599, new Class[]{View.class, LayoutParams.class, boolean.class}, void.class).isSupported) {
            return;
        }
        this.moreView = view;
        this.moreAtEnd = moreAtEnd;

        addView(moreView, lp);
    }

    @Override
    public void removeAllViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20600,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.removeAllViews();
        this.moreView = null;
        this.moreAtEnd = false;
    }

    /**
     * <p>description: 获取所有显示的view集合</p>
     */
    public List<List<View>> getAllViews() {
        // Returns the live list that onLayout clears and refills; copy it before keeping it across
        // layouts.
        return lineViews;
    }

    public boolean getMoreViewVisible() {
        // Value from the most recent onLayout; false before any layout.
        return moreViewVisible;
    }

    /**
     * Called at the end of onLayout whenever rows were cut at the limit, so it can fire on every
     * layout pass while the content stays over the limit.
     */
    public interface LineNumberListener {
        void onLineCountExceeded();
    }
}
