/*
 * Watches an ExRecyclerView for its header holder being attached and detached and for scroll
 * events, and reports header visibility and the header's bottom edge to an optional callback. The
 * constructor registers both listeners, which then share the attached flag, the header reference
 * and the last bottom value. After a detach, the next scroll reports an offset of 0 once and then
 * goes quiet until the header is attached again. Events that occur before setCallback is called
 * are dropped.
 */
package com.rentalor.widget.rv.help;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.attacher.ExRvOnChildAttacher;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderHeader;
import com.rentalor.widget.rv.view.ExRecyclerView;

/**
 * 监听Header的显示状态和滚动时的底部偏移
 */
public class HeaderTracker {

    private HeaderCallback callback;
    private boolean headerAttached;
    private ExRvItemViewHolderHeader header;
    /**
     * Integer.MIN_VALUE marks "header just detached, zero not yet reported". It starts at 0, so
     * scrolls before any header attaches report nothing.
     */
    private int headerBottom;

    public HeaderTracker(ExRecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(createChildAttachListener(recyclerView));
        recyclerView.addOnScrollListener(createScrollListener());
    }

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    private ExRvOnChildAttacher createChildAttachListener(ExRecyclerView recyclerView) {
        return new ExRvOnChildAttacher(recyclerView) {
            @Override
            public void onHeaderAttached(ExRecyclerView recyclerView, ExRvItemViewHolderHeader header) {
                headerAttached = true;
                // The holder is kept so that scroll events can read its layout's position while it
                // stays attached.
                HeaderTracker.this.header = header;

                if (callback != null) {
                    callback.onHeaderVisibilityChanged(true);
                }
            }

            @Override
            public void onHeaderDetached(ExRecyclerView recyclerView, ExRvItemViewHolderHeader header) {
                headerAttached = false;
                // Sets the marker that makes the next onScrolled report 0 exactly once.
                headerBottom = Integer.MIN_VALUE;

                if (callback != null) {
                    callback.onHeaderVisibilityChanged(false);
                }
            }
        };
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (headerAttached) {
                    // While the header is attached, every scroll reports its layout's current
                    // bottom edge, whether or not the value changed.
                    headerBottom = header.getLinearLayout().getBottom();
                    if (callback != null) {
                        callback.onHeaderOffsetChanged(headerBottom);
                    }
                } else if (headerBottom == Integer.MIN_VALUE) {
                    if (callback != null) {
                        callback.onHeaderOffsetChanged(0);
                    }

                    // Resetting to 0 ensures later scrolls while the header is detached skip both
                    // branches.
                    headerBottom = 0;
                }
            }
        };
    }

    public interface HeaderCallback {
        void onHeaderVisibilityChanged(boolean visible);

        void onHeaderOffsetChanged(int offset);
    }
}
