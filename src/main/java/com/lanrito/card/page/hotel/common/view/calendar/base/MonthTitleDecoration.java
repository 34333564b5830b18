/*
 * Draws a title view above each visible item of a RecyclerView whose adapter implements
 * DateProvider, and reserves room for it as top spacing. getItemOffsets measures the title for
 * position 0 once and gives every item that height as top space. onDrawOver then creates a title
 * for each visible child, caches it by adapter position and draws it into that space, optionally
 * pinning the first one to the top. A title factory must be set before the first layout pass with
 * such an adapter, and clear empties the cache and drops the factory.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 月份标题装饰
 */
public class MonthTitleDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title views already measured and laid out, keyed by adapter position, so each position's
     * view is built once and reused on later frames until clear is called.
     */
    private Map<Integer, View> viewCache = new HashMap<>();

    /**
     * Implemented by the adapter to supply the date shown in the title above the item at the given position.
     */
    public interface DateProvider {
        Date getDate(int position);
    }

    private DayViewFactory titleFactory;
    /**
     * Set after the first measurement, so every later item reuses that single height instead of
     * measuring its own title.
     */
    private boolean headerMeasured;
    private boolean sticky;
    /**
     * Top spacing per item and the clip height for drawing; it stays 0 until an adapter
     * implementing DateProvider is seen.
     */
    private int headerHeight;

    public void setTitleFactory(DayViewFactory titleFactory) {
        this.titleFactory = titleFactory;
    }
    /**
     * When enabled, the title of the first visible child stays at the top padding edge instead of
     * scrolling with its item.
     */
    public void setSticky(boolean enable) {
        this.sticky = enable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // If the Robust patch redirect handles this call, the method returns without running its
        // own body; the same guard opens every other method here.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 9099, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof DateProvider) {
            DateProvider provider = (DateProvider) adapter;
            if (!headerMeasured) {
                Date firstDate = provider.getDate(0);
                View headerView = titleFactory.createView(0, firstDate);
                // UNSPECIFIED in both directions lets the title report its natural height, which
                // then applies to every item, not only position 0.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                headerView.measure(measureSpec, measureSpec);
                headerHeight = headerView.getMeasuredHeight();
                headerMeasured = true;
            }
        }

        // Also runs for adapters that are not a DateProvider, giving them whatever height was
        // measured earlier, or 0.
        outRect.top = headerHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 9100, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        if (!(parent.getAdapter() instanceof DateProvider)) {
            return;
        }

        final int childCount = parent.getChildCount();
        DateProvider provider = (DateProvider) parent.getAdapter();
        // The horizontal clip bounds keep titles inside the parent's padding.
        final int clipLeft = parent.getPaddingLeft();
        final int clipRight = parent.getWidth() - parent.getPaddingRight();
        final int clipTop = parent.getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            View decoratedView = viewCache.get(adapterPosition);
            if (decoratedView == null) {
                Date date = provider.getDate(adapterPosition);
                decoratedView = titleFactory.createView(adapterPosition, date);
                measureAndLayout(decoratedView, parent);
                viewCache.put(adapterPosition, decoratedView);
            }

            int translationY;
            if (sticky) {
                 // the first visible title stays pinned at the top until its item scrolls out
                 if (i == 0) {
                    // For example, with headerHeight 40 and clipTop 0, a child bottom of 100 gives
                    // top 60, so the title is drawn at 0. A bottom of 30 gives -10, so the title
                    // slides up with its item.
                    int top = child.getBottom() - headerHeight;
                    if (top < clipTop) {
                        translationY = top;
                    } else {
                        translationY = clipTop;
                    }
                    } else {
                    // Other titles sit in the gap that getItemOffsets left directly above their
                    // child.
                    translationY = child.getTop() - headerHeight;
                    }
            } else {
                translationY = child.getTop() - headerHeight;
            }

            canvas.save();
            canvas.translate(0, translationY);
            // Coordinates are already translated, so the clip covers one header-height band from
            // the title's top, cutting off anything taller.
            canvas.clipRect(clipLeft, 0, clipRight, headerHeight);
            decoratedView.draw(canvas);
            canvas.restore();
        }
    }

    private void measureAndLayout(View view, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{view, parent}, this, changeQuickRedirect, false, 9101, new Class[]{View.class, RecyclerView.class}, void.class).isSupported) {
            return;
        }
        int pWidthSpec;
        int pHeightSpec;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            // The width is exactly the parent's measured width minus horizontal margins. A
            // positive fixed height is kept exactly, while MATCH_PARENT or WRAP_CONTENT falls back
            // to the natural height.
            pWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
            if (lp.height > 0) {
                pHeightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                pHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
        } else {
            pWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            pHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(pWidthSpec, pHeightSpec);
        // The view is never attached to a parent, so it is laid out at the origin by hand, and
        // drawing positions it only through canvas translation.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Clears the cached title views and releases the title factory.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9102, new Class[0], void.class).isSupported) {
            return;
        }
        // Cached views are built for positions under the old data, so clearing forces fresh titles
        // on the next draw.
        viewCache.clear();
        titleFactory = null;
    }

}
